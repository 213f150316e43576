package com.instabug.crash.models

import com.instabug.commons.models.Incident
import com.instabug.library.model.State

/**
 * Stand-in for the SDK crash module's crash: its row in crashes_table, its details JSON
 * ({"error": {"name", "message"}, "threads"}), its state and where its upload stands.
 */
class CrashModel(
    val id: Long,
    val details: String?,
    val type: Incident.Type,
    val state: State?,
    var temporaryServerToken: String?,
    val crashState: String
) {
    companion object {
        const val READY_TO_BE_SENT = "READY_TO_BE_SENT"
        const val LOGS_READY_TO_BE_UPLOADED = "LOGS_READY_TO_BE_UPLOADED"
    }
}
