package com.instabug.library.screenshot.analytics

/**
 * A client that holds a snapshot representation of screenshot analytics [ScreenshotAnalytics]. Such
 * a snapshot can be accessible using the [snapshot] method that captures the latest state of the
 * analytics until this client has been invoked.
 */
internal interface ScreenshotsAnalyticsHolder {
    /**
     * Returns a snapshot representing the current analytics state after capturing the latest events
     * that were dispatched
     */
    fun snapshot(): ScreenshotAnalytics
}
