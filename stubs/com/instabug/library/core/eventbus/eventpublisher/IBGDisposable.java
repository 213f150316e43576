package com.instabug.library.core.eventbus.eventpublisher;

/** Stand-in for the SDK's subscription handle: b() unsubscribes. */
public interface IBGDisposable {
    void b();
}
