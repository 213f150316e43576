package com.instabug.library.core.eventbus.coreeventbus

/** Stand-in for the SDK core's events: the changes the core SDK checks report, and those the SDK parts take in. */
abstract class IBGSdkCoreEvent {
    object AppTokenChanged : IBGSdkCoreEvent()
    object OSVersionChanged : IBGSdkCoreEvent()
    object SdkVersionChanged : IBGSdkCoreEvent()

    /** The network came back (crash reporting). */
    object NetworkActivated : IBGSdkCoreEvent()
    /** The features body the backend answered (crash reporting). */
    class FeaturesFetched(val response: String) : IBGSdkCoreEvent()
    /** The enabled features changed (crash reporting). */
    abstract class Features : IBGSdkCoreEvent() {
        object Updated : Features()
    }
    /** The host's repro-steps modes, product to mode (crash reporting). */
    class ReproState(val value: Map<Int, Int>) : IBGSdkCoreEvent()
}
