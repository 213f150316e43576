package com.instabug.library.screenshot.analytics

import com.instabug.library.core.eventbus.eventpublisher.Subscriber
import com.instabug.library.diagnostics.nonfatals.NonFatalReporter
import com.instabug.library.screenshot.analytics.ibgthrowables.UnknownException
import com.instabug.library.util.InstabugSDKLogger
import java.util.concurrent.atomic.AtomicInteger

/**
 * A common client that collects different analytics events custom attributes across
 * the SDK and builds a snapshot of those analytics that contains the total per event name
 * in @property analytics
 */
internal class CommonAnalyticsCollector : ScreenshotsAnalyticsHolder, Subscriber<AnalyticsEvent> {
    /**
     * ClearEvent swaps in a new instance rather than resetting counters.
     */
    private var analytics: ScreenshotAnalytics = ScreenshotAnalytics()

    override fun onNewEvent(event: AnalyticsEvent) {
        when (event) {
            is AnalyticsEvent.ErrorEvent -> {
                with(analytics) {
                    event.key.let { key ->
                        if (key == "583") {
                            // An unknown throwable occurred, we need to know when and where this issue occurred by
                            // sending a non-fatal.
                            NonFatalReporter.report(
                                "Unknown exception happened",
                                0,
                                event.throwable ?: UnknownException()
                            )
                        }

                        productErrorCounts.getOrPut(key) { AtomicInteger() }.incrementAndGet()
                    }
                }
            }
            is AnalyticsEvent.ScreenshotEvent.Captured -> {
                analytics.screenshotCount.incrementAndGet()
            }
            is AnalyticsEvent.ScreenshotEvent.Added -> {
                analytics.attachmentsCount.incrementAndGet()
            }
            is AnalyticsEvent.ClearEvent -> {
                // Reset the analytics state
                analytics = ScreenshotAnalytics()
            }
            else -> {
                // Events this collector does not track are only logged.
                InstabugSDKLogger.w(
                    "IBG-Core",
                    "CommonAnalyticsCollector tracks all relevant events"
                )
            }
        }
    }

    override fun snapshot(): ScreenshotAnalytics {
        // Read once so the whole snapshot comes from one instance, even if a ClearEvent swaps it
        // meanwhile.
        val localAnalytics = analytics
        // Copies every counter and the map, so callers cannot change the live counts.
        return ScreenshotAnalytics(
            AtomicInteger(localAnalytics.screenshotCount.get()),
            AtomicInteger(localAnalytics.attachmentsCount.get()),
            localAnalytics.productErrorCounts
                .mapValues { (_, value) -> AtomicInteger(value.get()) }
                .toMutableMap()
        )
    }
}
