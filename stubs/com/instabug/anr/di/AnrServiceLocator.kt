package com.instabug.anr.di

import com.instabug.anr.AnrConfigurationProvider
import com.instabug.commons.configurations.ConfigurationsHandler
import com.instabug.commons.preferences.PreferencesUtils
import com.instabug.crash.utils.CrashReportingUtility
import org.json.JSONObject

/**
 * Stand-in for the SDK's ANR service locator. Its configuration keeps, in the crash preferences,
 * the backend's "crashes": {"anr", "anr_v2"} switches (off until given) and the host's repro mode
 * for crashes (key 6; 2 and up asks for screenshots).
 */
object AnrServiceLocator {
    private val configurations = object : ConfigurationsHandler, AnrConfigurationProvider {
        private fun preferences() = PreferencesUtils.getPreferences()

        override fun handleConfiguration(response: String?) {
            val crashes = response?.let { JSONObject(it).optJSONObject("crashes") } ?: JSONObject()
            preferences()?.edit()?.putBoolean("anr_enabled", crashes.optBoolean("anr"))
                ?.putBoolean("anr_v2_enabled", crashes.optBoolean("anr_v2"))?.apply()
        }

        override fun handle(modesMap: Map<Int, Int>) {
            modesMap[6]?.let { preferences()?.edit()?.putInt("anr_repro_mode", it)?.apply() }
        }

        override fun isAnrEnabled() = CrashReportingUtility.isCrashReportingEnabled() &&
            preferences()?.getBoolean("anr_enabled", false) == true

        override fun isAnrV2Enabled() = preferences()?.getBoolean("anr_v2_enabled", false) == true

        override val isReproScreenshotsEnabled: Boolean
            get() = isAnrEnabled() && (preferences()?.getInt("anr_repro_mode", 0) ?: 0) >= 2
    }

    val configurationsHandler: ConfigurationsHandler = configurations

    @JvmStatic
    fun getAnrConfigurationProvider(): AnrConfigurationProvider = configurations
}
