/*
 * An empty class, so only its type tells instances apart.
 */
package com.veltaren.android.event;

public class OnBackButtonPressedEvent {
}
