package com.instabug.library.sessionreplay.configurations

/** Stand-in for the SDK's session replay configurations: the values, limits and flags, their update from the features response and the SDK modes. */
interface ConfigurationsManager : ConfigurationsSource {
    val sessionReplayVersion: Int
    val isSrEnabled: Boolean
    val isNetworkLogsAvailable: Boolean
    val isIbgLogsAvailable: Boolean
    val isUserStepsAvailable: Boolean
    val isReproScreenshotsEnabled: Boolean
    val isSessionReplayEnabled: Boolean
    val maxSdkSize: Float
    val sessionSamplingRate: Int
    val sessionSizeLimit: Float
    val screenshotsSizeLimitPerSession: Float
    val logsLimit: Int
    val isMonitoringEnabled: Boolean
    var isSessionEnabledFlag: Boolean
    val isCallbackEnabledFlag: Boolean
    val isSessionReplayActive: Boolean
    val isReproScreenshotsActive: Boolean
    var isSessionFlagSet: Boolean
    val isIbgLogsEnabled: Boolean
    val isIbgLogsFlagEnabled: Boolean
    val isNetworkLogsFlagEnabled: Boolean
    val isNetworkLogsEnabled: Boolean
    var isReproScreenshotsAvailableFlag: Boolean
    val isUserStepsFlagEnabled: Boolean
    val isUserStepsEnabled: Boolean
    val isScreenshotCaptureAllowed: Boolean

    fun getLogLimit(logType: String): Int
    fun disableForced(cached: Boolean)
    fun updateConfigs(configString: String)
    fun applyModes(modesMap: Map<Int, Int>)
}
