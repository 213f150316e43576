package com.instabug.apm.uitrace.di;

import android.content.ContentValues;
import android.database.Cursor;

import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.uitrace.UiTraceCollector;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the UI-trace query storage: apm_ui_traces. Each trace counts as captured on its
 * session; past the per-session limit it is dropped and counted as dropped instead of stored.
 */
public class UiTraceQueryStorage {
    static final int TRACES_PER_SESSION = 200;

    /** Gives whether the trace was stored. */
    public boolean insert(UiTraceCollector trace, String sessionId) {
        SQLiteDatabaseWrapper database = ServiceLocator.getDatabaseManager().openDatabase();
        boolean stored;
        try (Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM apm_ui_traces WHERE session_id = ?", new String[]{sessionId})) {
            stored = cursor.moveToFirst() && cursor.getInt(0) < TRACES_PER_SESSION;
        }
        if (stored) {
            ContentValues values = new ContentValues();
            values.put("session_id", sessionId);
            values.put("name", trace.name);
            values.put("start_time", trace.startTimeMicros);
            values.put("duration", trace.durationMicros);
            database.e("apm_ui_traces", values);
        }
        database.database.execSQL("UPDATE apm_session_table SET ui_traces_total = ui_traces_total + 1"
                + (stored ? "" : ", ui_traces_dropped = ui_traces_dropped + 1") + " WHERE session_id = ?", new Object[]{sessionId});
        return stored;
    }

    public List<UiTraceCollector> getTraces(String sessionId) {
        List<UiTraceCollector> traces = new ArrayList<>();
        try (Cursor cursor = ServiceLocator.getDatabaseManager().openDatabase().query("apm_ui_traces",
                new String[]{"name", "start_time", "duration"}, "session_id = ?", new String[]{sessionId}, "id")) {
            while (cursor.moveToNext()) {
                UiTraceCollector trace = new UiTraceCollector();
                trace.name = cursor.getString(0);
                trace.startTimeMicros = cursor.getLong(1);
                trace.durationMicros = cursor.getLong(2);
                traces.add(trace);
            }
        }
        return traces;
    }
}
