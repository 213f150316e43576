/*
 * Describes crash as a calibration incident, and the crash configuration is read again each time
 * its value provider is invoked.
 */
package com.instabug.crash.diagnostics

import com.instabug.commons.diagnostics.event.CalibrationDiagnosticEvent

internal class CrashIncidentType : CalibrationDiagnosticEvent.IncidentType {

    override val incidentName: String = "crash"

    override val valueProvider: () -> Any? = CrashValueProviderFactory
}
