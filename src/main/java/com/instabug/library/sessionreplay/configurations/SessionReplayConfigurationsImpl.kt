/*
 * Holds the session replay settings that other components read, such as the screenshot quality
 * used by the bitmap encoder. A JSON string passed to updateConfigs fills the delegated fields,
 * and applyModes and the public setters change the in-memory mode flags. The getters combine the
 * two sources. Each feature getter pairs a parsed availability value with a local switch fixed at
 * true, so results such as isNetworkLogsEnabled follow the parsed value. Each updateConfigs call
 * that has a session_replay object overwrites the earlier values, using the literal fallback for
 * any missing key.
 */
package com.instabug.library.sessionreplay.configurations

import com.instabug.library.internal.sharedpreferences.newPropertyFromPair
import com.instabug.library.sessionreplay.SessionReplayDefaults
import org.json.JSONObject

class SessionReplayConfigurationsImpl : ConfigurationsManager {
    // <editor-fold desc="Config Params">
    private val srAvailableEnabled = true
    /**
     * Delegated fields are read and written through newPropertyFromPair, starting from their pair
     * in SessionReplayDefaults; besides the setter of isReproScreenshotsAvailableFlag, only the
     * parsers called from updateConfigs write them.
     */
    private var srAvailable: Boolean by newPropertyFromPair(SessionReplayDefaults.SR_AVAILABLE)

    private val networkLogsEnabled = true
    private var networkLogsAvailable: Boolean by newPropertyFromPair(SessionReplayDefaults.NETWORK_LOGS_AVAILABLE)
    private var networkLogLimit: Int by newPropertyFromPair(SessionReplayDefaults.NETWORK_LOG_LIMIT)

    private val ibgLogsEnabled = true
    private var ibgLogsAvailable: Boolean by newPropertyFromPair(SessionReplayDefaults.IBG_LOGS_AVAILABLE)
    private var ibgLogsLimit: Int by newPropertyFromPair(SessionReplayDefaults.IBG_LOGS_LIMIT)

    private val userStepsEnabled = true
    private var userStepsAvailable: Boolean by newPropertyFromPair(SessionReplayDefaults.USER_STEPS_AVAILABLE)

    private var isReproScreenshotsAvailable: Boolean by newPropertyFromPair(SessionReplayDefaults.REPRO_SCREENSHOTS_AVAILABLE)
    /**
     * Plain fields such as this one start true, live only in this instance, and change only
     * through applyModes or the public setters, never through updateConfigs.
     */
    private var reproScreenshotsEnabled: Boolean = true

    // <editor-fold desc="Screenshot Configurations">
    private var screenshotsCompressionQuality: Float by newPropertyFromPair(SessionReplayDefaults.SCREENSHOTS_COMPRESSION)
    // </editor-fold>

    private var sessionReplayEnabled: Boolean = true

    private var maxSDKSize: Float by newPropertyFromPair(SessionReplayDefaults.MAX_SDK_SIZE)
    private var maxLogs: Int by newPropertyFromPair(SessionReplayDefaults.MAX_LOGS)
    private var samplingRate: Int by newPropertyFromPair(SessionReplayDefaults.SAMPLING_RATE)

    private var maxSessionSize: Float by newPropertyFromPair(SessionReplayDefaults.MAX_SESSION_SIZE)

    // <editor-fold desc="Max Screenshots Size Per Session">
    private var maxScreenshotsSizePerSession: Float by newPropertyFromPair(SessionReplayDefaults.MAX_SESSION_SCREENSHOTS_SIZE_PER_SESSION)
    // </editor-fold>

    private var isMonitoringAvailable: Boolean by newPropertyFromPair(SessionReplayDefaults.IS_MONITORING_AVAILABLE)

    /**
     * Gates isSessionReplayActive, so a mode of 0 turns replay off even when the server reports it
     * available.
     */
    private var sessionEnabledFlag: Boolean = true

    /**
     * Gates isReproScreenshotsActive; applyModes sets it true only for a mode of 2 or more.
     */
    private var sessionFlagSet: Boolean = true

    // <editor-fold desc="Session Link Params">
    private var internalSessionLinkPrefix: String by newPropertyFromPair(SessionReplayDefaults.SESSION_LINK_PREFIX)
    // </editor-fold>
    // <editor-fold desc="Callback Params">
    private var isCallbackEnabled: Boolean by newPropertyFromPair(SessionReplayDefaults.CALLBACK_ENABLED)
    // </editor-fold>

    private var isForcedOff = true

    override val sessionReplayVersion: Int
        get() = 3
    // </editor-fold>

    // <editor-fold desc="Getters & Setters">
    override val isSrEnabled: Boolean
        get() = srAvailableEnabled && srAvailable

    override val isNetworkLogsAvailable: Boolean
        get() = networkLogsAvailable

    // <editor-fold desc="Logs Configurations">
    override val isIbgLogsAvailable: Boolean
        get() = ibgLogsAvailable
    // </editor-fold>

    override val isUserStepsAvailable: Boolean
        get() = userStepsAvailable

    // <editor-fold desc="Screenshots Configurations">
    override val isReproScreenshotsEnabled: Boolean
        get() = reproScreenshotsEnabled
    /**
     * A fraction, not a percent: the encoder multiplies it by 100, so the 0.25 fallback becomes
     * JPEG quality 25.
     */
    override val screenshotsQuality: Float
        get() = screenshotsCompressionQuality
    // </editor-fold>

    override val isSessionReplayEnabled: Boolean
        get() = sessionReplayEnabled

    override val maxSdkSize: Float
        get() = maxSDKSize

    override val sessionSamplingRate: Int
        get() = samplingRate

    override val sessionSizeLimit: Float
        get() = maxSessionSize

    // <editor-fold desc="Max Screenshots Size Per Session">
    override val screenshotsSizeLimitPerSession: Float
        get() = maxScreenshotsSizePerSession
    // </editor-fold>

    override val logsLimit: Int
        get() = maxLogs

    override val isMonitoringEnabled: Boolean
        get() = isMonitoringAvailable

    /**
     * Written by applyModes as well as by outside callers; the setter only assigns the backing
     * field.
     */
    override var isSessionEnabledFlag: Boolean
        get() = sessionEnabledFlag
        set(value) {
            sessionEnabledFlag = value
        }

    override val isCallbackEnabledFlag: Boolean
        get() = isCallbackEnabled

    /**
     * Needs both inputs, for example enabled on the server but mode 0 gives false.
     */
    override val isSessionReplayActive: Boolean
        get() = sessionEnabledFlag && isSrEnabled

    /**
     * Needs three separate inputs: a mode of at least 2, the server enabled flag and the server
     * screenshots flag; mode 1 with every server flag true still gives false.
     */
    override val isReproScreenshotsActive: Boolean
        get() = sessionFlagSet && isSrEnabled && isReproScreenshotsAvailableFlag

    override var isSessionFlagSet: Boolean
        get() = sessionFlagSet
        set(value) {
            sessionFlagSet = value
        }

    /**
     * The string comparison is exact and case-sensitive, so "network_log" falls to the else branch
     * and gets Int.MAX_VALUE.
     */
    override fun getLogLimit(logType: String): Int {
        return when (logType) {
            LOG_TYPE_NETWORK_LOG -> networkLogLimit
            LOG_TYPE_IBG_LOG -> ibgLogsLimit
            else -> Int.MAX_VALUE // No limit on other logs
        }
    }

    /**
     * Because the local switch is true, this result always equals the parsed instabug_log value;
     * the network and user steps pairs below follow the same pattern.
     */
    override val isIbgLogsEnabled: Boolean
        get() = ibgLogsAvailable && ibgLogsEnabled
    override val isIbgLogsFlagEnabled: Boolean
        get() = ibgLogsEnabled

    override val isNetworkLogsFlagEnabled: Boolean
        get() = networkLogsEnabled
    override val isNetworkLogsEnabled: Boolean
        get() = networkLogsAvailable && networkLogsEnabled

    /**
     * The parser assigns through this setter, so the parsed screenshots value lands in the
     * delegated field.
     */
    override var isReproScreenshotsAvailableFlag: Boolean
        get() = isReproScreenshotsAvailable
        set(value) {
            isReproScreenshotsAvailable = value
        }
    override val isUserStepsFlagEnabled: Boolean
        get() = userStepsEnabled
    override val isUserStepsEnabled: Boolean
        get() = userStepsAvailable && userStepsEnabled

    /**
     * Sets isForcedOff to false, which isScreenshotCaptureAllowed returns as is; nothing in this
     * class sets it back to true.
     */
    override fun disableForced(cached: Boolean) {
        isForcedOff = false
    }

    override val isScreenshotCaptureAllowed: Boolean
        get() = isForcedOff
    // </editor-fold>

    // <editor-fold desc="Business Logic (Parsing & Processing)">
    override fun updateConfigs(configString: String) {
        // An invalid JSON string throws in the constructor before any field is written, so all
        // values stay as they were; assignments made before a later throw are kept.
        try {
            val jsonObject = JSONObject(configString)
            // Runs even when the session_replay object is absent; for "{}" it sets the network
            // limit to 10240 and the instabug log limit to 500 and leaves every other setting
            // untouched.
            parseLogLimits(jsonObject)
            parseSessionReplayConfig(jsonObject)
        } catch (tr: Throwable) {
            // The same message goes to the non-fatal report and the error log, which is tagged
            // with TAG.
            val message = "Something Went Wrong While Handling Session Replay Configurations Change"
            com.instabug.library.diagnostics.nonfatals.c.c(message, 0, tr)
            com.instabug.library.util.InstabugSDKLogger.logError(TAG, message, tr)
        }
    }

    // <editor-fold desc="SDK Modes Control Flags">
    override fun applyModes(modesMap: Map<Int, Int>) {
        // A mode above 0 enables the session flags, above 1 also the screenshot flags
        modesMap[4]?.let { sessionMode ->
            val isEnabled = sessionMode > 0
            // Goes through the public setter, which only assigns sessionEnabledFlag.
            isSessionEnabledFlag = isEnabled
            sessionReplayEnabled = isEnabled
            // Mode 1 gives true then false, and 2 or more gives true for all four fields. A mode
            // of 0 or below sets all four to false, and a map without key 4 changes nothing.
            val isReproScreenshots = sessionMode > 1
            isSessionFlagSet = isReproScreenshots
            reproScreenshotsEnabled = isReproScreenshots
        }
    }
    // </editor-fold>

    // <editor-fold desc="Parsers & Logs">
    private fun parseLogLimits(jsonObject: JSONObject): JSONObject {
        // Both limits are read from the top level of the document, not from the session_replay
        // object.
        networkLogLimit =
            jsonObject.optInt(
                NETWORK_LOG_LIMIT_KEY,
                10240,
            )
        ibgLogsLimit =
            jsonObject.optInt(
                IBG_SESSION_LOG_LIMIT_KEY,
                500,
            )
        return jsonObject
    }

    private fun parseSessionReplayConfig(jsonObject: JSONObject): JSONObject? {
        // A missing key or a non-object value yields null, and in that case no replay field is
        // changed.
        val replayConfig = jsonObject.optJSONObject(SESSION_REPLAY_KEY)
        // Every key below falls back to a literal when absent and overwrites the stored value; for
        // example {"session_replay":{}} sets srAvailable to false, so replay turns off, and sets
        // the screenshot quality to 0.25.
        replayConfig?.let {
            // General SR Configurations
            srAvailable =
                replayConfig.optBoolean(
                    SR_AVAILABLE_KEY,
                    false,
                )

            // <editor-fold desc="Logs Configurations">
            networkLogsAvailable =
                replayConfig.optBoolean(
                    NETWORK_LOGS_AVAILABLE_KEY,
                    true,
                )

            userStepsAvailable =
                replayConfig.optBoolean(
                    USER_STEPS_AVAILABLE_KEY,
                    true,
                )

            ibgLogsAvailable =
                replayConfig.optBoolean(
                    IBG_LOGS_AVAILABLE_KEY,
                    true,
                )
            // </editor-fold>
            isReproScreenshotsAvailableFlag =
                replayConfig.optBoolean(
                    REPRO_SCREENSHOTS_AVAILABLE_KEY,
                    true,
                )
            // <editor-fold desc="Screenshot Configurations">
            screenshotsCompressionQuality =
                replayConfig.optDouble(
                    SCREENSHOTS_COMPRESSION_KEY,
                    0.25,
                ).toFloat()
            // </editor-fold>

            // <editor-fold desc="Configurations">
            maxSDKSize =
                replayConfig.optDouble(
                    MAX_SDK_SIZE_KEY,
                    50.0,
                ).toFloat()
            maxLogs =
                replayConfig.optInt(
                    MAX_LOGS_KEY,
                    500,
                )
            samplingRate =
                replayConfig.optInt(
                    SAMPLING_RATE_KEY,
                    30,
                )
            // </editor-fold>

            // <editor-fold desc="Limits">
            maxSessionSize =
                replayConfig.optDouble(
                    MAX_SESSION_SIZE_KEY,
                    15.0,
                ).toFloat()
            maxScreenshotsSizePerSession =
                replayConfig.optDouble(
                    MAX_SESSION_SCREENSHOTS_SIZE_KEY,
                    2.0,
                ).toFloat()
            // </editor-fold>

            // <editor-fold desc="Monitoring">
            isMonitoringAvailable =
                replayConfig.optBoolean(
                    MONITORING_METADATA_AVAILABLE_KEY,
                    true,
                )
            // </editor-fold>

            // <editor-fold desc="Session Link & Callback Configurations">
            internalSessionLinkPrefix = replayConfig.optString(SESSION_LINK_PREFIX_KEY, "broken_link")
            isCallbackEnabled =
                replayConfig.optBoolean(
                    CALLBACK_ENABLED_KEY,
                    true,
                )
            // </editor-fold>
        }

        return replayConfig
    }
    // </editor-fold>
    // </editor-fold>

    companion object {
        private const val TAG = "IBG-Core"
        /**
         * Only this object feeds parseSessionReplayConfig; the two log limit keys are looked up
         * beside it at the top level.
         */
        private const val SESSION_REPLAY_KEY = "session_replay"
        /**
         * getLogLimit matches log types against these exact strings.
         */
        private const val LOG_TYPE_NETWORK_LOG = "NETWORK_LOG"
        private const val LOG_TYPE_IBG_LOG = "IBG_LOG"

        // <editor-fold desc="Keys">
        // Log Keys
        private const val NETWORK_LOG_LIMIT_KEY = "network_log_char_limit"
        private const val IBG_SESSION_LOG_LIMIT_KEY = "instabug_log_char_limit"

        // SR Configuration Keys
        private const val SR_AVAILABLE_KEY = "enabled"
        /**
         * These keys and those below are looked up inside the session_replay object.
         */
        private const val NETWORK_LOGS_AVAILABLE_KEY = "network"
        private const val USER_STEPS_AVAILABLE_KEY = "user_steps"
        private const val IBG_LOGS_AVAILABLE_KEY = "instabug_log"

        // Screenshot Keys
        private const val REPRO_SCREENSHOTS_AVAILABLE_KEY = "screenshots"
        private const val SCREENSHOTS_COMPRESSION_KEY = "screenshots_compression"

        // Resource Limit Keys
        private const val MAX_LOGS_KEY = "max_logs"
        private const val MAX_SESSION_SCREENSHOTS_SIZE_KEY = "max_session_screenshots_mb"
        private const val SAMPLING_RATE_KEY = "sampling_rate"
        private const val MAX_SDK_SIZE_KEY = "max_sdk_mb"
        private const val MAX_SESSION_SIZE_KEY = "max_session_mb"

        // Monitoring Keys
        private const val MONITORING_METADATA_AVAILABLE_KEY = "monitoring_metadata_enabled"

        // Advanced Feature Keys
        private const val SESSION_LINK_PREFIX_KEY = "url"
        private const val CALLBACK_ENABLED_KEY = "callback_enabled"
        // </editor-fold>
    }
}
