package com.instabug.crash.cache

import android.content.ContentValues
import com.instabug.commons.models.Incident
import com.instabug.commons.utils.stateOf
import com.instabug.commons.utils.toMap
import com.instabug.crash.models.CrashModel
import com.instabug.library.internal.storage.cache.db.DatabaseManager
import com.instabug.library.model.State
import org.json.JSONObject

/** Stand-in for the SDK crash module's crashes cache: crashes_table in the SDK database. */
object CrashesCache {
    private fun database() = DatabaseManager.getInstance().openDatabase().database

    @JvmStatic
    fun insert(details: String, type: Incident.Type, state: State): Long = database().insert("crashes_table", null, ContentValues().apply {
        put("details", details)
        put("type", type.name)
        put("state", JSONObject(state.toMap()).toString())
        put("crash_state", CrashModel.READY_TO_BE_SENT)
    })

    @JvmStatic
    fun retrieve(): List<CrashModel> = database().query("crashes_table", null, null, null, null, null, "id").use { cursor ->
        generateSequence { if (cursor.moveToNext()) cursor else null }.map {
            CrashModel(
                it.getLong(it.getColumnIndexOrThrow("id")),
                it.getString(it.getColumnIndexOrThrow("details")),
                Incident.Type.valueOf(it.getString(it.getColumnIndexOrThrow("type"))),
                it.getString(it.getColumnIndexOrThrow("state"))?.let { state -> stateOf(JSONObject(state)) },
                it.getString(it.getColumnIndexOrThrow("temporary_server_token")),
                it.getString(it.getColumnIndexOrThrow("crash_state"))
            )
        }.toList()
    }

    @JvmStatic
    fun update(values: ContentValues, id: Long) {
        database().update("crashes_table", values, "id = ?", arrayOf(id.toString()))
    }

    @JvmStatic
    fun delete(id: Long) {
        database().delete("crashes_table", "id = ?", arrayOf(id.toString()))
    }
}
