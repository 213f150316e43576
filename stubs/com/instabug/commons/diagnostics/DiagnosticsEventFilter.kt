package com.instabug.commons.diagnostics

import com.instabug.commons.diagnostics.di.DiagnosticsLocator
import com.instabug.commons.diagnostics.event.CalibrationDiagnosticEvent

/**
 * Stand-in for the SDK commons' diagnostics filter: an event passes while the backend enabled
 * diagnostics and its incident's value is true (its feature is on); otherwise null.
 */
object DiagnosticsEventFilter : (CalibrationDiagnosticEvent?) -> CalibrationDiagnosticEvent? {
    override fun invoke(event: CalibrationDiagnosticEvent?): CalibrationDiagnosticEvent? =
        event?.takeIf { DiagnosticsLocator.isEnabledByBackend() && it.incidentType.valueProvider() == true }
}
