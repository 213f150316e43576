package com.instabug.library.screenshot.analytics

/** Stand-in for the SDK's screenshot analytics events: errors by code, screenshots captured or added, a clear. */
sealed class AnalyticsEvent {
    class ErrorEvent(val key: String, val throwable: Throwable? = null) : AnalyticsEvent()

    sealed class ScreenshotEvent : AnalyticsEvent() {
        object Captured : ScreenshotEvent()
        object Added : ScreenshotEvent()
        object OnConfigurationChanged : ScreenshotEvent()
    }

    object ClearEvent : AnalyticsEvent()
}
