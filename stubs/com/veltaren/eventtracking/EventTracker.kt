package com.veltaren.eventtracking

import com.veltaren.eventtracking.nodes.ClientEvent
import timber.log.Timber
import java.util.Collections

/**
 * Stand-in for the maker's event-tracking library (not served): keeps the client settings fixed
 * at start and, once started, the events tracked in this process in order; each is logged. No
 * event-tracking service is reached.
 */
object EventTracker {
    class Settings {
        var clientName: String? = null
    }

    @JvmStatic
    val settings = Settings()

    var isInitialized = false
        private set

    /** The events tracked since start, oldest first. */
    @JvmStatic
    val trackedEvents: MutableList<ClientEvent> = Collections.synchronizedList(mutableListOf())

    @JvmStatic
    fun initialize() {
        isInitialized = true
    }

    @JvmStatic
    fun track(event: ClientEvent) {
        trackedEvents.add(event)
        Timber.tag("EventTracker").i("%s %s", settings.clientName, event)
    }
}
