package com.instabug.library.sessionreplay

/** Stand-in for the SDK's session replay defaults: each setting's preference key and its value until configured. */
object SessionReplayDefaults {
    val SR_AVAILABLE = "ibg_sr_enabled" to false
    val NETWORK_LOGS_AVAILABLE = "ibg_sr_network_logs_enabled" to true
    val NETWORK_LOG_LIMIT = "ibg_sr_network_log_limit" to 10240
    val IBG_LOGS_AVAILABLE = "ibg_sr_ibg_logs_enabled" to true
    val IBG_LOGS_LIMIT = "ibg_sr_ibg_log_limit" to 500
    val USER_STEPS_AVAILABLE = "ibg_sr_user_steps_enabled" to true
    val REPRO_SCREENSHOTS_AVAILABLE = "ibg_sr_screenshots_enabled" to true
    val SCREENSHOTS_COMPRESSION = "ibg_sr_screenshots_compression" to 0.25f
    val MAX_SDK_SIZE = "ibg_sr_max_sdk_size_mb" to 50f
    val MAX_LOGS = "ibg_sr_max_logs" to 500
    val SAMPLING_RATE = "ibg_sr_sampling_rate" to 30
    val MAX_SESSION_SIZE = "ibg_sr_max_session_size_mb" to 15f
    val MAX_SESSION_SCREENSHOTS_SIZE_PER_SESSION = "ibg_sr_max_screenshots_size_mb" to 2f
    val IS_MONITORING_AVAILABLE = "ibg_sr_monitoring_enabled" to true
    val SESSION_LINK_PREFIX = "ibg_sr_session_link_prefix" to "broken_link"
    val CALLBACK_ENABLED = "ibg_sr_callback_enabled" to true
}
