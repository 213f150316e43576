package com.veltaren.android.event;

/** Posted on the event bus when a deep link arrives. */
public class DeeplinkReceivedEvent {
}
