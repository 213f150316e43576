/*
 * Sets the termination code and duration on session rows matched by core session id, as a task run
 * through SessionCacheHandler's exceptionHandler. Its three final fields hold the values given at
 * construction, so each instance applies one fixed update.
 */
package com.instabug.apm.cache.handler.session;

import android.content.ContentValues;

import com.instabug.apm.di.ServiceLocator;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;
import com.instabug.library.internal.utils.stability.execution.ReturnableExecutable;

class SessionTerminationUpdater implements ReturnableExecutable {

    public final int terminationCode;
    public final long duration;
    public final String coreSessionId;

    public SessionTerminationUpdater(int termCode, long duration, String coreSessionId) {
        this.terminationCode = termCode;
        this.duration = duration;
        this.coreSessionId = coreSessionId;
    }

    /**
     * Rows match on core_session_id, not session_id. With no catch here, an exception from the p
     * call leaves through execute to the handler. A missing manager gives 0.
     */
    @Override
    public Object execute() {
        DatabaseManager databaseManager = ServiceLocator.getDatabaseManager();
        int affectedRows = 0;
        if (databaseManager != null) {
            ContentValues values = new ContentValues();
            values.put("termination_code", terminationCode);
            values.put("duration", duration);
            SQLiteDatabaseWrapper db = databaseManager.c();
            try {
                affectedRows = db.p("apm_session_table", values,
                        "core_session_id = ?", new String[]{coreSessionId});
            } finally {
                // waits until no other thread holds the database lock
                synchronized (db) {}
            }
        }
        return affectedRows;
    }

}
