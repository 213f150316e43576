package com.instabug.anr.cache

import android.content.ContentValues
import com.instabug.anr.model.Anr
import com.instabug.commons.utils.stateOf
import com.instabug.commons.utils.toMap
import com.instabug.library.Instabug
import com.instabug.library.internal.storage.cache.db.DatabaseManager
import org.json.JSONObject
import java.io.File
import java.util.UUID

/** Stand-in for the SDK's ANR cache: anrs_table, each ANR's state in its "anr_state_<id>" file. */
object AnrCacheManager {
    private fun database() = DatabaseManager.getInstance().openDatabase().database

    @JvmStatic
    fun insertAnr(anr: Anr) {
        val context = Instabug.getApplicationContext() ?: return
        val stateFile = File(context.filesDir, "anr_state_" + UUID.randomUUID())
        stateFile.writeText(JSONObject(anr.state?.toMap() ?: emptyMap<String, Any?>()).toString())
        database().insert("anrs_table", null, ContentValues().apply {
            put("details", anr.details)
            put("state_file", stateFile.path)
        })
    }

    /** The state files the stored ANRs name. */
    @JvmStatic
    fun getAnrStateFileNames(): List<String?> = retrieve().map { it.stateFile }

    @JvmStatic
    fun retrieve(): List<Anr> = database().query("anrs_table", null, null, null, null, null, "id").use { cursor ->
        generateSequence { if (cursor.moveToNext()) cursor else null }.map {
            val stateFile = it.getString(it.getColumnIndexOrThrow("state_file"))
            val state = stateFile?.let { path -> File(path).takeIf(File::exists)?.let { file -> stateOf(JSONObject(file.readText())) } }
            Anr(it.getLong(it.getColumnIndexOrThrow("id")), it.getString(it.getColumnIndexOrThrow("details")), state, stateFile)
        }.toList()
    }

    @JvmStatic
    fun delete(anr: Anr) {
        database().delete("anrs_table", "id = ?", arrayOf(anr.id.toString()))
        anr.stateFile?.let { File(it).delete() }
    }
}
