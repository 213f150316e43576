package com.instabug.library.sessionV3.cache

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.instabug.library.internal.storage.cache.db.DatabaseManager
import com.instabug.library.model.v3Session.SessionExperiments
import com.instabug.library.model.v3Session.V3Session
import com.instabug.library.sessionV3.manager.SessionManager
import org.json.JSONArray

/**
 * Stand-in for the SDK's sessions V3 cache: sessions, their experiments and their feature flags in
 * the SDK database (tables made on first use).
 */
object SessionV3Cache : a {
    private var prepared: SQLiteDatabase? = null

    @Synchronized
    private fun database(): SQLiteDatabase {
        val db = DatabaseManager.getInstance().openDatabase().database
        if (prepared !== db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS session_table (session_id TEXT PRIMARY KEY, started_at INTEGER, " +
                "duration INTEGER, active INTEGER, rating_dialog_detection TEXT)")
            db.execSQL("CREATE TABLE IF NOT EXISTS session_experiments_table (session_id TEXT, experiments TEXT, " +
                "lost_count INTEGER, timestamp INTEGER)")
            db.execSQL("CREATE TABLE IF NOT EXISTS session_features_flags_table (session_id TEXT, timestamp INTEGER, " +
                "key TEXT, value TEXT)")
            prepared = db
        }
        return db
    }

    private fun read(cursor: Cursor): List<V3Session> = cursor.use {
        val sessions = ArrayList<V3Session>()
        while (it.moveToNext()) {
            sessions.add(
                V3Session(
                    it.getString(0), it.getLong(1), it.getLong(2),
                    if (it.getInt(3) == 1) V3Session.Status.ACTIVE else V3Session.Status.ENDED, it.getString(4)
                )
            )
        }
        sessions
    }

    override fun b(selection: String?, selectionArgs: List<String>?): List<V3Session> = read(
        database().query(
            "session_table", null, selection, selectionArgs?.toTypedArray(), null, null, "started_at"
        )
    )

    override fun getCurrentSession(): V3Session? = b("active = 1", null).lastOrNull()

    override fun updateSession(session: V3Session) {
        val values = ContentValues()
        values.put("session_id", session.id)
        values.put("started_at", session.startTime)
        values.put("duration", session.duration)
        values.put("active", if (session.status.isActive) 1 else 0)
        values.put("rating_dialog_detection", session.ratingDialogDetection)
        database().insertWithOnConflict("session_table", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    override fun clearSession(sessionId: String?) {
        if (sessionId == null) database().delete("session_table", "active = 1", null)
        else database().delete("session_table", "session_id = ?", arrayOf(sessionId))
    }

    override fun insertExperimentsTable(experiments: SessionExperiments) {
        val values = ContentValues()
        values.put("session_id", SessionManager.currentSession?.id)
        values.put("experiments", JSONArray(experiments.experiments).toString())
        values.put("lost_count", experiments.lostCount)
        values.put("timestamp", experiments.timestamp)
        database().insert("session_experiments_table", null, values)
    }

    override fun storeFeaturesFlags(timestamp: Long) {
        val sessionId = SessionManager.currentSession?.id ?: return
        database().execSQL(
            "INSERT INTO session_features_flags_table SELECT ?, ?, features_flags_key, features_flags_value FROM features_flags",
            arrayOf<Any>(sessionId, timestamp)
        )
    }
}
