package com.instabug.library.screenshot.subscribers;

import com.instabug.library.core.eventbus.eventpublisher.IBGDisposable;
import com.instabug.library.core.eventbus.eventpublisher.Subscriber;
import com.instabug.library.screenshot.analytics.AnalyticsEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the SDK's screenshot analytics bus: b subscribes, post hands an event to every subscriber. */
public class ScreenshotsAnalyticsEventBus {
    private final List<Subscriber<AnalyticsEvent>> subscribers = new CopyOnWriteArrayList<>();

    public IBGDisposable b(Subscriber<AnalyticsEvent> subscriber) {
        subscribers.add(subscriber);
        return () -> subscribers.remove(subscriber);
    }

    public void post(AnalyticsEvent event) {
        for (Subscriber<AnalyticsEvent> subscriber : subscribers) subscriber.onNewEvent(event);
    }
}
