package com.instabug.commons

import android.content.Context
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent

/**
 * Stand-in for the SDK's core-event subscriber type: told of each event the core publishes and,
 * when the core's plug-in runs it, of the SDK's start, pause, wake, sleep and reset.
 */
fun interface SdkCoreEventSubscriber {
    fun onSdkCoreEvent(sdkCoreEvent: IBGSdkCoreEvent)

    fun onStart(context: Context) {}

    fun onPause(context: Context) {}

    fun onWake() {}

    fun onSleep() {}

    fun onReset() {}
}
