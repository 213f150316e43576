package com.instabug.commons.diagnostics

import com.instabug.commons.diagnostics.di.DiagnosticsLocator
import com.instabug.commons.diagnostics.event.CalibrationDiagnosticEvent
import org.json.JSONObject

/** Stand-in for the SDK commons' mapper of a kept diagnostic event; null for an incident it doesn't know. */
object DiagnosticsEventMapper : (JSONObject) -> CalibrationDiagnosticEvent? {
    override fun invoke(json: JSONObject): CalibrationDiagnosticEvent? =
        DiagnosticsLocator.incidentTypes.firstOrNull { it.incidentName == json.optString("incident") }
            ?.let { CalibrationDiagnosticEvent(it, json.optString("action")) }
}
