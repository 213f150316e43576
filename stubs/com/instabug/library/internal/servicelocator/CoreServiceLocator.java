package com.instabug.library.internal.servicelocator;

import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.screenshot.analytics.CommonAnalyticsCollector;
import com.instabug.library.screenshot.subscribers.ScreenshotsAnalyticsEventBus;
import com.instabug.library.tracking.AppVisibilityTracker;
import com.instabug.library.visualusersteps.ReproCapturingProxy;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Stand-in for the SDK core's service locator: opens the named preferences file. */
public class CoreServiceLocator {
    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static final ReproCapturingProxy REPRO_PROXY = new ReproCapturingProxy();

    /** The core's repro-steps capturing switch the products ask to turn on. */
    public static ReproCapturingProxy getReproProxy() {
        return REPRO_PROXY;
    }

    // Sessions and screenshots
    /** The host's activities started and not yet stopped, as the core's activity tracking counts them. */
    public static final AppVisibilityTracker appVisibilityTracker = new AppVisibilityTracker();
    /** The core's screenshot analytics: what the screenshot analytics bus carries, counted. */
    public static final CommonAnalyticsCollector screenshotsAnalytics = new CommonAnalyticsCollector();
    public static final Lazy<ScreenshotsAnalyticsEventBus> screenshotsAnalyticsEventBusLazy = LazyKt.lazy(() -> {
        ScreenshotsAnalyticsEventBus bus = new ScreenshotsAnalyticsEventBus();
        bus.b(screenshotsAnalytics);
        return bus;
    });
}
