package com.instabug.commons.diagnostics.di

import com.instabug.commons.configurations.ConfigurationsHandler
import com.instabug.commons.diagnostics.event.CalibrationDiagnosticEvent
import com.instabug.commons.preferences.CommonsPreferences
import com.instabug.crash.diagnostics.CrashIncidentType
import com.instabug.library.diagnostics.sdkEvents.SdkEventsManager
import com.instabug.library.diagnostics.sdkEvents.models.SdkEvent
import org.json.JSONObject

/**
 * Stand-in for the SDK commons' diagnostics locator: the incident kinds, the backend's diagnostics
 * switch ("diagnostics": {"enabled"} in the features body, kept in the commons preferences) and the
 * reporter, which counts each event as an SDK event "incident_action".
 */
object DiagnosticsLocator {
    val incidentTypes: List<CalibrationDiagnosticEvent.IncidentType> = listOf(CrashIncidentType())

    val configurationsLazy: Lazy<ConfigurationsHandler> = lazy {
        object : ConfigurationsHandler {
            override fun handleConfiguration(response: String?) {
                val enabled = response?.let { JSONObject(it).optJSONObject("diagnostics")?.optBoolean("enabled") } ?: false
                CommonsPreferences.getPreferences()?.edit()?.putBoolean("diagnostics_enabled", enabled)?.apply()
            }
        }
    }

    val reporterLazy: Lazy<Reporter> = lazy { Reporter() }

    fun reporter(): Reporter = reporterLazy.value

    fun isEnabledByBackend(): Boolean = CommonsPreferences.getPreferences()?.getBoolean("diagnostics_enabled", false) ?: false

    class Reporter {
        fun report(event: CalibrationDiagnosticEvent?) {
            event ?: return
            SdkEventsManager.cache().upsertEvent(SdkEvent("${event.incidentType.incidentName}_${event.action}", 1))
        }
    }
}
