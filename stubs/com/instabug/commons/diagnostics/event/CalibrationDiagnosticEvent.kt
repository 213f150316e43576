package com.instabug.commons.diagnostics.event

/** Stand-in for the SDK commons' calibration event: what happened (action) to an incident kind. */
class CalibrationDiagnosticEvent(val incidentType: IncidentType, val action: String) {
    /** An incident kind, and the value of its feature read when asked. */
    interface IncidentType {
        val incidentName: String
        val valueProvider: () -> Any?
    }
}
