package com.veltaren.android.event;

/**
 * An event to notify listeners when full screen has been clicked.
 */
public class FullScreenClickEvent {
}
