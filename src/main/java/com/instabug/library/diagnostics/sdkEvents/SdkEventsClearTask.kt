package com.instabug.library.diagnostics.sdkEvents

import com.instabug.library.diagnostics.diagnostics_db.DiagnosticsDatabase
import com.instabug.library.diagnostics.sdkEvents.cache.SdkEventsDatabase

/**
 * Responsible for delete operation in the Database.
 * @param owner SdkEventsManager that scheduled this task.
 * @param mode responsible for operation mode.
 */
internal class SdkEventsClearTask(
    private val owner: SdkEventsManager,
    private val mode: Int
) :
    Runnable {
    override fun run() {
        // Mode 0 empties the whole table; every other value, not only 1, removes just the rows
        // whose count is zero.
        when (mode) {
            // Deletes every record
            0 -> synchronized("sdk_events_lock") {
                // Both branches lock the same interned string literal, so they share one monitor
                // with any other block locking that literal.
                val database: DiagnosticsDatabase? =
                    (SdkEventsManager.cache().database as SdkEventsDatabase).diagnosticsDatabase

                // With no database, nothing is deleted and nothing is reported.
                database?.delete("sdk_events", null, null)
            }
            // Deletes only the records whose count reached zero
            else -> synchronized("sdk_events_lock") {
                val database: DiagnosticsDatabase? =
                    (SdkEventsManager.cache().database as SdkEventsDatabase).diagnosticsDatabase

                database?.delete(
                    "sdk_events",
                    "count = 0 ",
                    null
                )
            }
        }
    }
}
