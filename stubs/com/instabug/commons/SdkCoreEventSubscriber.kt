package com.instabug.commons

import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent

/** Stand-in for the SDK's core-event subscriber type: told of each event the core publishes. */
fun interface SdkCoreEventSubscriber {
    fun onSdkCoreEvent(sdkCoreEvent: IBGSdkCoreEvent)
}
