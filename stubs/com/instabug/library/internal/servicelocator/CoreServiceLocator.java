package com.instabug.library.internal.servicelocator;

import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.screenshot.analytics.CommonAnalyticsCollector;
import com.instabug.library.screenshot.subscribers.ScreenshotsAnalyticsEventBus;
import com.instabug.library.tracking.AppVisibilityTracker;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Stand-in for the SDK core's service locator: opens the named preferences file. */
public class CoreServiceLocator {
    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    // Sessions and screenshots (A21)
    /** Counts the host's activities started and not yet stopped (registered by Instabug.init). */
    public static final AppVisibilityTracker appVisibilityTracker = new AppVisibilityTracker();
    /** The core's screenshot analytics: what the screenshot analytics bus carries, counted. */
    public static final CommonAnalyticsCollector screenshotsAnalytics = new CommonAnalyticsCollector();
    public static final Lazy<ScreenshotsAnalyticsEventBus> screenshotsAnalyticsEventBusLazy = LazyKt.lazy(() -> {
        ScreenshotsAnalyticsEventBus bus = new ScreenshotsAnalyticsEventBus();
        bus.b(screenshotsAnalytics);
        return bus;
    });
}
