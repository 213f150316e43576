package com.instabug.library.core.eventbus.coreeventbus;

import com.instabug.commons.SdkCoreEventSubscriber;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the SDK core's event bus: hands each published event to the subscribers the core registered. */
public final class IBGCoreEventPublisher {
    private static final List<SdkCoreEventSubscriber> SUBSCRIBERS = new CopyOnWriteArrayList<>();

    private IBGCoreEventPublisher() {
    }

    public static void subscribe(SdkCoreEventSubscriber subscriber) {
        SUBSCRIBERS.add(subscriber);
    }

    public static void unsubscribe(SdkCoreEventSubscriber subscriber) {
        SUBSCRIBERS.remove(subscriber);
    }

    /** Publishes an event. */
    public static void a(IBGSdkCoreEvent event) {
        for (SdkCoreEventSubscriber subscriber : SUBSCRIBERS) {
            subscriber.onSdkCoreEvent(event);
        }
    }
}
