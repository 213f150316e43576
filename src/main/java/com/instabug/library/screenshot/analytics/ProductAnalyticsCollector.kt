/*
 * Counts repro options that switch from enabled to disabled, keyed by error code, and merges those
 * counts into screenshot analytics. Each OnConfigurationChanged event reads the current option
 * states, passes each one to recordDisabledError with the state seen last time, and then stores
 * the new state for the next event. ClearEvent wipes the counts and resets every last state to
 * true. snapshot lays these counts over either the common collector's snapshot or an empty one.
 */
package com.instabug.library.screenshot.analytics

import com.instabug.library.core.InstabugCore
import com.instabug.library.core.eventbus.eventpublisher.Subscriber
import com.instabug.library.visualusersteps.ReproConfigurationsProvider
import java.util.concurrent.atomic.AtomicInteger

/**
 * A product client that collects different analytics events custom attributes across the SDK and
 * builds a snapshot of those analytics that contains product-specific analytics such as product
 * error counts in [productErrorCounts]. it uses an instance of [CommonAnalyticsCollector]
 * to hold the actual analytics that might be of product use.
 */
internal class ProductAnalyticsCollector(
    analyticsHolder: CommonAnalyticsCollector,
    private val reproConfigurations: ReproConfigurationsProvider
) : ScreenshotsAnalyticsHolder, Subscriber<AnalyticsEvent> {
    private val analyticsHolder: ScreenshotsAnalyticsHolder = analyticsHolder
    /**
     * Kept apart from the common collector's own error counts; the two are only combined in
     * snapshot.
     */
    private val productErrorCounts = mutableMapOf<String, AtomicInteger>()
    /**
     * Starting at true means the first event that finds an option disabled counts it.
     */
    private var lastCrashHandlerState = true
    private var lastStepsCaptureModeState = true
    private var lastRecordingModeState = true
    private var lastReproStepsState = true

    override fun onNewEvent(event: AnalyticsEvent) {
        when (event) {
            is AnalyticsEvent.ClearEvent -> {
                // Reset all the state variables
                productErrorCounts.clear()
                lastCrashHandlerState = true
                lastStepsCaptureModeState = true
                lastRecordingModeState = true
                lastReproStepsState = true
            }
            is AnalyticsEvent.ScreenshotEvent.OnConfigurationChanged -> {
                // REPRO_STEPS uses code 587 whatever the repro mode is.
                val reproStepsEnabled: Boolean = InstabugCore.isFeatureEnabled("REPRO_STEPS")
                recordDisabledError(reproStepsEnabled, "587", lastReproStepsState)
                lastReproStepsState = reproStepsEnabled
                with(reproConfigurations) {
                    // check the current configuration state of different options
                    val isCrashHandlerEnabled = isCrashHandlerEnabled()
                    recordDisabledError(
                        isEnabled = isCrashHandlerEnabled,
                        errorCode = if (getReproMode() == 1) "5881" else "5882",
                        hasOptionStateChanged = lastCrashHandlerState,
                    )
                    lastCrashHandlerState = isCrashHandlerEnabled

                    // Steps capture is only counted while the crash handler is enabled. Its last
                    // state is still stored below, so if it turns off while the handler is off,
                    // the next event with the handler back on does not count it.
                    if (isCrashHandlerEnabled)  {
                        val isStepsCaptureModeEnabled = isStepsCaptureModeEnabled()
                        recordDisabledError(
                            isEnabled = isStepsCaptureModeEnabled,
                            errorCode = if (getReproMode() == 1) "5861" else "5862",
                            hasOptionStateChanged = lastStepsCaptureModeState,
                        )
                    }
                    lastStepsCaptureModeState = isStepsCaptureModeEnabled()

                    val isRecordingModeEnabled = isRecordingModeEnabled()
                    recordDisabledError(
                        isEnabled = isRecordingModeEnabled,
                        errorCode = if (getReproMode() == 1) "5851" else "5852",
                        hasOptionStateChanged = lastRecordingModeState,
                    )
                    lastRecordingModeState = isRecordingModeEnabled
                }
            }
            else -> {}
        }
    }

    private fun recordDisabledError(
        isEnabled: Boolean,
        errorCode: String,
        hasOptionStateChanged: Boolean
    ) {
        // hasOptionStateChanged holds the previous state, so only an enabled-to-disabled switch
        // counts. With last true and the option disabled, 1 is added and last becomes false; later
        // events that still find it disabled add nothing until it is enabled again.
        if (!isEnabled && hasOptionStateChanged) {
            productErrorCounts.getOrPut(errorCode) { AtomicInteger() }.incrementAndGet()
        }
    }

    /**
     * With repro disabled, the common counts are dropped and only this collector's codes are
     * reported.
     */
    override fun snapshot(): ScreenshotAnalytics = if (reproConfigurations.isReproEnabled()) {
        analyticsHolder.snapshot()
    } else {
        ScreenshotAnalytics()
    }.apply {
        // Fresh AtomicIntegers are used so the caller cannot change the live counts; a code
        // already present in the base snapshot is overwritten by this collector's value.
        this.productErrorCounts.putAll(
            this@ProductAnalyticsCollector.productErrorCounts.mapValues { AtomicInteger(it.value.get()) }
        )
    }
}
