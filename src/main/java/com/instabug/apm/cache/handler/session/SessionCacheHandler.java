/*
 * Reads and updates rows of apm_session_table for APM sessions. Each public operation wraps its
 * database work in a ReturnableExecutable and hands it to exceptionHandler. The DatabaseManager is
 * fetched from ServiceLocator at call time rather than kept. fromCursor turns a positioned row
 * into a SessionRecord for getPreviousSession. Termination updates are delegated to
 * SessionTerminationUpdater, which matches on core_session_id, while updateSession matches on
 * session_id.
 */
package com.instabug.apm.cache.handler.session;

import android.content.ContentValues;
import android.database.Cursor;

import com.instabug.apm.cache.model.SessionRecord;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.logger.internal.ApmLogger;
import com.instabug.library.diagnostics.nonfatals.c;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;
import com.instabug.library.internal.utils.stability.execution.ReturnableExecutable;
import com.instabug.library.internal.utils.stability.handler.exception.ExceptionHandler;
import com.instabug.library.util.InstabugSDKLogger;

public class SessionCacheHandler implements SessionCacheExecutor {
    public final ExceptionHandler exceptionHandler;
    public final ApmLogger logger;

    public SessionCacheHandler(ExceptionHandler exceptionHandler, ApmLogger logger) {
        this.exceptionHandler = exceptionHandler;
        this.logger = logger;
    }

    /**
     * Reads the row the cursor is already on, so the caller must have moved it to a row first.
     * Columns are found by name, so their order in the query does not matter.
     */
    public static SessionRecord fromCursor(Cursor cursor) {
        int idColumnIndex = cursor.getColumnIndex("session_id");
        int sessionIdColumnIndex = cursor.getColumnIndex("core_session_id");
        int versionColumnIndex = cursor.getColumnIndex("core_session_version");
        int osColumnIndex = cursor.getColumnIndex("os");
        int appVersionColumnIndex = cursor.getColumnIndex("app_version");
        int uuidColumnIndex = cursor.getColumnIndex("uuid");
        int durationColIndex = cursor.getColumnIndex("duration");
        int startTimeColIndex = cursor.getColumnIndex("started_at");
        int terminationCodeColIndex = cursor.getColumnIndex("termination_code");
        int syncStatusColIndex = cursor.getColumnIndex("sync_status");


        String id = cursor.getString(idColumnIndex);
        String sessionId = cursor.getString(sessionIdColumnIndex);
        String os = cursor.getString(osColumnIndex);
        String appVersion = cursor.getString(appVersionColumnIndex);
        String uuid = cursor.getString(uuidColumnIndex);
        long duration = cursor.getLong(durationColIndex);
        long startTime = cursor.getLong(startTimeColIndex);
        String coreSessionVersion = cursor.getString(versionColumnIndex);
        int terminationCode = cursor.getInt(terminationCodeColIndex);
        cursor.getInt(syncStatusColIndex);

        // The argument order differs from the read order: core_session_version goes ninth, after
        // duration, started_at and a fixed 0L.
        return new SessionRecord(id, sessionId, os, appVersion, uuid, duration, startTime, 0L, coreSessionVersion, terminationCode);
    }

    /**
     * Example: count 3 gives "(?,?,?)". A count of 0 or below skips the loop and gives "()".
     */
    public static String buildPlaceholders(int count) {
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < count; i++) {
            sb.append("?");
            if (i < count - 1) {
                sb.append(",");
            }
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final int updateSessionTermination(final int termCode, String coreSessionId, long duration) {
        ReturnableExecutable task = new SessionTerminationUpdater(termCode, duration, coreSessionId);
        return (int) exceptionHandler.b(task, 0);
    }


    @Override
    public final int updateSession(final SessionRecord session) {
        ReturnableExecutable task = new ReturnableExecutable() {
            @Override
            public Object execute() {
                int effectedRows = 0;
                DatabaseManager databaseManager = ServiceLocator.getDatabaseManager();
                if (databaseManager != null) {
                    ContentValues values = new ContentValues();
                    values.put("session_id", session.id);
                    values.put("core_session_id", session.coreSession);
                    values.put("os", session.os);
                    values.put("uuid", session.uuid);
                    values.put("app_version", session.appVersion);
                    values.put("started_at", Long.valueOf(session.startedAt));
                    values.put("duration", Long.valueOf(session.duration));
                    values.put("core_session_version", session.coreSessionVersion);
                    values.put("termination_code", Integer.valueOf(session.terminationCode));
                    SQLiteDatabaseWrapper db = databaseManager.c();
                    try {
                        effectedRows = db.p("apm_session_table", values,
                                "session_id = ?", new String[]{session.id});
                    } catch (Exception e) {
                        logger.logException("DB execution a sql failed: " + e.getMessage(), e);
                        c.c("Error while updating session: " + e.getMessage(), 0, e);
                    } finally {
                        // waits until no other thread holds the database lock
                        synchronized (db) {}
                    }
                }
                return effectedRows;
            }
        };
        return (int) exceptionHandler.b(task, 0);
    }


    @Override
    public final SessionRecord getPreviousSession(final String currentSessionId) {
        ReturnableExecutable previousSessionTask = new ReturnableExecutable() {
            @Override
            public Object execute() {
                DatabaseManager databaseManager = ServiceLocator.getDatabaseManager();
                if (databaseManager == null) {
                    return null;
                }
                SQLiteDatabaseWrapper db = databaseManager.c();
                Cursor cursor = null;

                try {
                    // Picks the latest-started row among those whose session_id is below
                    // currentSessionId. Example: current id 12 gives the latest row among ids
                    // under 12, or null when there is none.
                    String query = "SELECT * FROM apm_session_table where session_id < " + currentSessionId + " ORDER BY started_at DESC LIMIT 1";

                    cursor = db.n(query, null);

                    // Only the first row is read. A null cursor or an empty result falls through
                    // to the null return.
                    if (cursor != null && cursor.moveToFirst()) {

                        return fromCursor(cursor);
                    }

                } catch (Exception e) {
                    InstabugSDKLogger.c("IBG-APM", "Error while getting previous session from DB: " + e.getMessage(), e);
                    c.c("Error while getting previous session from DB: " + e.getMessage(), 0, e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    // waits until no other thread holds the database lock
                    synchronized (db) {}
                }
                return null;
            }
        };
        return (SessionRecord) exceptionHandler.a(previousSessionTask);
    }
}
