package com.instabug.early_crash.di

import com.instabug.commons.configurations.ConfigurationsHandler
import com.instabug.commons.preferences.PreferencesUtils
import com.instabug.early_crash.caching.EarlyCrashCache
import com.instabug.early_crash.caching.FileEarlyCrashCache
import com.instabug.library.networkv2.NetworkManager
import org.json.JSONObject

/**
 * Stand-in for the SDK's early-crash locator: its configuration (the backend's "crashes":
 * {"early_crashes"} switch, off until given, kept in the crash preferences; the newest crashes it
 * keeps), its cache and network manager.
 */
object EarlyCrashLocator {
    class Configurations {
        val isEnabled: Boolean
            get() = PreferencesUtils.getPreferences()?.getBoolean("early_crashes_enabled", false) == true
        val crashesToPreserve = 5
    }

    val cache: EarlyCrashCache = FileEarlyCrashCache()
    val networkManager = NetworkManager()

    val featureConfigurations = object : ConfigurationsHandler {
        override fun handleConfiguration(response: String?) {
            val enabled = response?.let { JSONObject(it).optJSONObject("crashes")?.optBoolean("early_crashes") } ?: false
            PreferencesUtils.getPreferences()?.edit()?.putBoolean("early_crashes_enabled", enabled)?.commit()
        }
    }

    fun getConfigurations() = Configurations()
}
