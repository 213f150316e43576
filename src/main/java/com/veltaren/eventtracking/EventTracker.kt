package com.veltaren.eventtracking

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
}
