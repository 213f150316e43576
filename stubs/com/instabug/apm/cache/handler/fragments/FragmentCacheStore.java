package com.instabug.apm.cache.handler.fragments;

import android.content.ContentValues;
import android.database.Cursor;

import com.instabug.apm.cache.model.FragmentSessionModel;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the APM fragment-span cache: apm_fragment_spans. Spans are recorded dangling (no
 * session) with the id of the launch that recorded them, and attached to a session later; the
 * events of a span (apm_fragment_spans_events) go with it.
 */
public class FragmentCacheStore {
    /** The id of this launch of the app, which the spans recorded in it carry. */
    public static final String LAUNCH_ID = UUID.randomUUID().toString();

    private static SQLiteDatabaseWrapper database() {
        return ServiceLocator.getDatabaseManager().openDatabase();
    }

    public List<FragmentSessionModel> getFragmentsForSession(String sessionId) {
        List<FragmentSessionModel> fragments = new ArrayList<>();
        try (Cursor cursor = database().query("apm_fragment_spans", new String[]{"id", "name", "start_time", "duration"},
                "session_id = ?", new String[]{sessionId}, "id")) {
            while (cursor.moveToNext()) {
                fragments.add(new FragmentSessionModel(cursor.getString(0), cursor.getString(1), cursor.getLong(2), cursor.getLong(3)));
            }
        }
        return fragments;
    }

    /** Drops the dangling spans that earlier launches recorded. */
    public void deleteDanglingFragments() {
        database().delete("apm_fragment_spans", "session_id IS NULL AND launch_id != ?", new String[]{LAUNCH_ID});
        cleanInvalidFrames(Integer.MAX_VALUE);
    }

    /** Attaches this launch's dangling spans to the session; gives how many. */
    public Integer addSessionToDanglingFragments(String sessionId) {
        ContentValues values = new ContentValues();
        values.put("session_id", sessionId);
        return database().p("apm_fragment_spans", values, "session_id IS NULL AND launch_id = ?", new String[]{LAUNCH_ID});
    }

    /** Keeps the session's newest spans up to the limit; gives how many were dropped. */
    public Integer dropExtraFragments(String sessionId, int limit) {
        return database().delete("apm_fragment_spans", "session_id = ? AND id NOT IN (SELECT id FROM apm_fragment_spans "
                + "WHERE session_id = ? ORDER BY id DESC LIMIT ?)", new String[]{sessionId, sessionId, String.valueOf(limit)});
    }

    /** Drops the events whose span is gone, and each span's events past the first eventsLimit. */
    public void cleanInvalidFrames(int eventsLimit) {
        SQLiteDatabaseWrapper database = database();
        database.delete("apm_fragment_spans_events", "fragment_id NOT IN (SELECT id FROM apm_fragment_spans)", null);
        database.delete("apm_fragment_spans_events", "(SELECT COUNT(*) FROM apm_fragment_spans_events e WHERE "
                + "e.fragment_id = apm_fragment_spans_events.fragment_id AND e.id < apm_fragment_spans_events.id) >= CAST(? AS INTEGER)",
                new String[]{String.valueOf(eventsLimit)});
    }

    public void flush() {
        SQLiteDatabaseWrapper database = database();
        database.delete("apm_fragment_spans", null, null);
        database.delete("apm_fragment_spans_events", null, null);
    }
}
