package com.instabug.library.core.eventbus.coreeventbus

/** Stand-in for the SDK core's events: the changes the core SDK checks report. */
sealed class IBGSdkCoreEvent {
    object AppTokenChanged : IBGSdkCoreEvent()
    object OSVersionChanged : IBGSdkCoreEvent()
    object SdkVersionChanged : IBGSdkCoreEvent()
}
