package com.instabug.library.core.eventbus;

import io.reactivexport.functions.Consumer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the SDK's session state bus: the session events the session manager applied, to every subscriber. */
public class SessionStateEventBus {
    private static final SessionStateEventBus INSTANCE = new SessionStateEventBus();
    private final List<Consumer<Object>> subscribers = new CopyOnWriteArrayList<>();

    public static SessionStateEventBus getInstance() {
        return INSTANCE;
    }

    public void subscribe(Consumer<Object> subscriber) {
        subscribers.add(subscriber);
    }

    public void post(Object event) {
        for (Consumer<Object> subscriber : subscribers) {
            try {
                subscriber.accept(event);
            } catch (Exception e) {
                com.instabug.library.util.InstabugSDKLogger.logError("IBG-Core", "Session state subscriber failed", e);
            }
        }
    }
}
