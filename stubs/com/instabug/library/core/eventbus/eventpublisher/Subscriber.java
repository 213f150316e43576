package com.instabug.library.core.eventbus.eventpublisher;

/** Stand-in for the SDK's event subscriber. */
public interface Subscriber<T> {
    void onNewEvent(T event);
}
