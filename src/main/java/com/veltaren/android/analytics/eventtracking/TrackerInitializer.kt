package com.veltaren.android.analytics.eventtracking

import com.veltaren.eventtracking.EventTracker
import javax.inject.Inject

/** Starts event tracking once the app's modules are up. */
class TrackerInitializer @Inject constructor() {
    fun initialize() {
        EventTracker.initialize()
    }
}
