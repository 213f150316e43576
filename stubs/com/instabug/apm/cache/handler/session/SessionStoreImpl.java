package com.instabug.apm.cache.handler.session;

import android.content.ContentValues;
import android.database.Cursor;

import com.instabug.apm.cache.handler.experiment.mapping.CommaSeparatedListMapper;
import com.instabug.apm.cache.model.SessionSnapshot;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;

import java.util.List;

/**
 * Stand-in for the APM session store: the per-session feature counters and experiments of
 * apm_session_table. Network logs stored (addNetworkLog) and trimmed (addDroppedNetworkLogs), fragment spans
 * attached (addFragmentSpans) and dropped (addDroppedFragmentSpans) are added to a session; onFragmentSpansCleared and
 * onComposeSpansCleared reset the fragment and Compose counters. The store's members the APM parts
 * here never call throw.
 */
public class SessionStoreImpl implements SessionStore {
    private final CommaSeparatedListMapper experimentsMapper = new CommaSeparatedListMapper();

    private static void add(String column, int count, String sessionId) {
        DatabaseManager databaseManager = ServiceLocator.getDatabaseManager();
        if (databaseManager != null) {
            databaseManager.openDatabase().database.execSQL("UPDATE apm_session_table SET " + column + " = " + column
                    + " + ? WHERE session_id = ?", new Object[]{count, sessionId});
        }
    }

    private static void reset(String column1, String column2) {
        DatabaseManager databaseManager = ServiceLocator.getDatabaseManager();
        if (databaseManager != null) {
            databaseManager.openDatabase().execSQL("UPDATE apm_session_table SET " + column1 + " = 0, " + column2 + " = 0");
        }
    }

    @Override public void addNetworkLog(String sessionId) { add("network_logs_total", 1, sessionId); }
    @Override public void addDroppedNetworkLogs(int droppedLogs, String id) { add("network_logs_dropped", droppedLogs, id); }
    @Override public void addFragmentSpans(int fragmentSpans, String sessionId) { add("fragment_spans_total", fragmentSpans, sessionId); }
    @Override public void addDroppedFragmentSpans(int droppedSpans, String sessionId) { add("fragment_spans_dropped", droppedSpans, sessionId); }
    @Override public void onFragmentSpansCleared() { reset("fragment_spans_total", "fragment_spans_dropped"); }
    @Override public void onComposeSpansCleared() { reset("compose_spans_total", "compose_spans_dropped"); }

    /** Stores the experiments on the session; gives the number of sessions changed. */
    @Override
    public int updateExperiments(List<String> experiments, String sessionId) {
        DatabaseManager databaseManager = ServiceLocator.getDatabaseManager();
        if (databaseManager == null) return 0;
        ContentValues values = new ContentValues();
        values.put("experiments", experimentsMapper.encode(experiments));
        return databaseManager.openDatabase().p("apm_session_table", values, "session_id = ?", new String[]{sessionId});
    }

    /** The session's UI-trace and Compose-span counters, null when there is no such session. */
    @Override
    public SessionSnapshot findSession(String id) {
        DatabaseManager databaseManager = ServiceLocator.getDatabaseManager();
        if (databaseManager == null) return null;
        SQLiteDatabaseWrapper database = databaseManager.openDatabase();
        try (Cursor cursor = database.query("apm_session_table", new String[]{"ui_traces_total", "ui_traces_dropped",
                "compose_spans_total", "compose_spans_dropped"}, "session_id = ?", new String[]{id}, null)) {
            if (!cursor.moveToFirst()) return null;
            return new SessionSnapshot(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3));
        }
    }

    private static UnsupportedOperationException unused() {
        return new UnsupportedOperationException("not used by the APM parts here");
    }

    @Override public void clearAll() { throw unused(); }
    @Override public void deleteSessionLogs(String id) { throw unused(); }
    @Override public void updateCoreSessionId(int syncStatus, String id) { throw unused(); }
    @Override public boolean hasSession(String id) { throw unused(); }
    @Override public void clearStaleSessions() { throw unused(); }
    @Override public void deleteSessionById(String sessionId) { throw unused(); }
    @Override public void resetTerminations() { throw unused(); }
    @Override public void updateStartedAt(int syncStatus, String sessionId) { throw unused(); }
    @Override public void trimOldSessions() { throw unused(); }
    @Override public void deleteSession(String sessionId) { throw unused(); }
    @Override public void updateAppVersion(int syncStatus, String sessionId) { throw unused(); }
    @Override public void clearUnsynced() { throw unused(); }
    @Override public void updateDuration(int syncStatus, String sessionId) { throw unused(); }
    @Override public void updateSyncStatus(int syncStatus, String sessionId) { throw unused(); }
    @Override public void updateVersion(int syncStatus, String id) { throw unused(); }
    @Override public void clearOrphans() { throw unused(); }
    @Override public void clearPending() { throw unused(); }
}
