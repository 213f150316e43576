package com.instabug.commons.configurations

/**
 * Stand-in for the SDK's configurations handler type: takes in the features body the backend
 * answered (updateFeatures is the same call), the host's repro-steps modes and the SDK's pause.
 */
interface ConfigurationsHandler {
    fun handleConfiguration(response: String?)

    fun updateFeatures(response: String?) = handleConfiguration(response)

    fun handle(modesMap: Map<Int, Int>) {}

    fun handlePause() {}
}
