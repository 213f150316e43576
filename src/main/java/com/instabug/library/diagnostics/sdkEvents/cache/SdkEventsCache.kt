package com.instabug.library.diagnostics.sdkEvents.cache

import android.annotation.SuppressLint
import com.instabug.library.diagnostics.diagnostics_db.DiagnosticsDatabase
import com.instabug.library.diagnostics.sdkEvents.SdkEventsSettings
import com.instabug.library.diagnostics.sdkEvents.models.SdkEvent
import com.instabug.library.internal.storage.cache.dbv2.IBGWhereArg
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.extenstions.regex

internal class SdkEventsCache 
/**
 * Create a new instance of sdk Events Cached.
 * @param database [SdkEventsDatabase] holder.
 * @param settings [SdkEventsSettings] to fetch sdk configurations.
 */(
    /**
     * sets [SdkEventsDatabase] holder.
     */
    val database: SdkEventsDatabaseHolder,
    /**
     * sets [SdkEventsSettings] to fetch related configurations.
     */
    private val settings: SdkEventsSettings
) {

    /**
     * Save or Update the record in the Database.
     * @param sdkEvent [SdkEvent]
     */
    @SuppressLint("DefaultLocale")
    fun upsertEvent(sdkEvent: SdkEvent) {
        val eventKey: String = sdkEvent.key
        val count: Int = sdkEvent.count

        // A blank key, a zero or negative count, or a key outside the allow list is logged and
        // dropped.
        if (eventKey.isBlank() || count <= 0 || !isEventKeyInAllowList(eventKey)) {
            InstabugSDKLogger.a("IBG-Core", "Event: $sdkEvent is invalid")
            return
        }

        val sdkEventsDatabase = database as SdkEventsDatabase
        // Keys matched by the shared key regex are skipped silently
        if (regex.a("$eventKey ")) {
            return
        }

        // The count is added to any stored count. For example, a stored 2 plus an incoming 3
        // becomes 5, and with no row the result is 0+3 = 3.
        sdkEventsDatabase.diagnosticsDatabase?.execSql(
            String.format(
                REPLACE_STATEMENT,
                eventKey,
                eventKey,
                count.toString()
            )
        )
    }

    /**
     * Delete records from the database.
     *
     * @param eventsKeys eventsKeys to be deleted from the sdk_events table.
     */
    fun deleteEvents(eventsKeys: Collection<String>?) {
        val diagnosticsDatabase: DiagnosticsDatabase? =
            (database as SdkEventsDatabase).diagnosticsDatabase

        // A null collection deletes nothing. Each key is deleted on the database's executor.
        eventsKeys?.toList()?.let { keys ->
            keys.forEach { key ->
                diagnosticsDatabase?.delete(
                    "sdk_events",
                    "key = ?",
                    listOf(IBGWhereArg(key, true))
                )
            }
        }
    }

    /**
     * Update the events counts and decrement with given count.
     * @param events [List]<[SdkEvent]> list of sdk events to be decreased.
     */
    @SuppressLint("DefaultLocale")
    fun decrementCounts(events: List<SdkEvent>) {
        // All or nothing: if any key is outside the allow list, no count in the batch is
        // decremented.
        if (isOneOfKeysNotInAllowList(events)) {
            return
        }

        val sdkEventsDatabase = database as SdkEventsDatabase
        events
            .asSequence()
            .filterNot(KeyMatchFilter)
            .forEach { sdkEvent ->
                sdkEventsDatabase
                    .diagnosticsDatabase
                    ?.execSql(
                        String.format(
                            DECREMENT_STATEMENT,
                            sdkEvent.count.toString(),
                            sdkEvent.count.toString(),
                            sdkEvent.key
                        )
                    )
            }
    }

    private fun isOneOfKeysNotInAllowList(events: List<SdkEvent>) =
        events.any { !isEventKeyInAllowList(it.key) }

    // If the preferences or the "allow_list" set are missing, every key is rejected, so upserts
    // and decrements do nothing.
    private fun isEventKeyInAllowList(key: String) =
        settings.configurations.sharedPreferences?.getStringSet("allow_list", null)
            ?.contains(key) ?: false

    companion object {
        // UPSERT & Decrement events statements
        private const val REPLACE_STATEMENT = "INSERT OR REPLACE INTO sdk_events " +
                "(key,count) " +
                "VALUES(" +
                " \"%1s\", COALESCE((SELECT count FROM sdk_events WHERE key=\"%1s\"),0)+%2s" +
                ")"

        /**
         * The count never goes below zero. For example, 5 minus 3 stores 2, and 2 minus 3 stores
         * 0. Rows left at zero are removed later by the clear task's non-zero mode.
         */
        private const val DECREMENT_STATEMENT =
            "UPDATE sdk_events " +
                    "SET " +
                    "count" +
                    "= CASE WHEN " +
                    "count" +
                    "-%1s>0 " +
                    "THEN (" +
                    "count" +
                    "-%2s) " +
                    "ELSE 0 " +
                    "END " +
                    "WHERE " +
                    "key" +
                    "=\"%3s\""
    }
}
