package com.veltaren.eventtracking

import timber.log.Timber

/**
 * The app's event tracking: settings fixed at start, and whether tracking has started.
 */
object EventTracker {
    class Settings {
        var clientName: String? = null
    }

    @JvmStatic
    val settings = Settings()

    var isInitialized = false
        private set

    @JvmStatic
    fun initialize() {
        isInitialized = true
    }

    /** No tracking service is wired into this build, so events go to the log. */
    @JvmStatic
    fun track(event: Any) {
        Timber.tag("EventTracker").i("%s", event)
    }
}
