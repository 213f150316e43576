/*
 * Reads and clears execution traces kept in SQLite, using the shared execution trace cache and the
 * dangling execution trace store. The constructor gets these collaborators from the service
 * locator and creates the shared cache on first use. Completed traces for a session are rows whose
 * duration is above zero. Unfinished traces carry a duration of -1; they are logged by name as
 * warnings and then deleted from both the execution_traces and dangling_execution_traces tables.
 * Query failures are logged and reported as non-fatals instead of being thrown.
 */
package com.instabug.apm.handler.executiontraces;

import android.database.Cursor;

import com.instabug.apm.cache.handler.executiontraces.DanglingExecutionTraceCache;
import com.instabug.apm.cache.handler.executiontraces.DanglingExecutionTraceStore;
import com.instabug.apm.cache.handler.executiontraces.ExecutionTraceCache;
import com.instabug.apm.cache.handler.executiontraces.ExecutionTraceStore;
import com.instabug.apm.cache.handler.session.SessionStore;
import com.instabug.apm.cache.model.ExecutionTrace;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.library.diagnostics.nonfatals.NonFatalReporter;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;

import java.util.ArrayList;

public class DefaultExecutionTraceHandler implements ExecutionTraceHandler {

    /**
     * Declared as the store interface, but both query methods cast it to ExecutionTraceCache to
     * reach databaseManager, readTraces and logger, so it must hold that concrete class, which the
     * constructor assigns.
     */
    public final ExecutionTraceStore executionTraceCache;
    public final DanglingExecutionTraceStore danglingExecutionTraceCache;
    public final SessionStore sessionCache;

    public DefaultExecutionTraceHandler() {
        ExecutionTraceCache cache;
        // Lazily creates the shared execution trace cache
        synchronized (ServiceLocator.class) {
            // The check and the assignment both run under the lock on ServiceLocator.class, so two
            // constructors running at once cannot each create their own cache.
            if (ServiceLocator.executionTraceCache == null) {
                ServiceLocator.executionTraceCache = new ExecutionTraceCache();
            }
            cache = ServiceLocator.executionTraceCache;
        }
        executionTraceCache = cache;
        danglingExecutionTraceCache = ServiceLocator.getDanglingExecutionTraceStore();
        ServiceLocator.getApmLogger();
        ServiceLocator.getApmConfigurationProvider();
        sessionCache = ServiceLocator.getSessionStore();
        ServiceLocator.initTraces();
    }

    /**
     * Returns the session's traces with duration above zero, so unfinished (-1) and zero-length
     * rows are left out. It returns null both when there is no database manager and when the query
     * fails, so callers must tell null apart from an empty list.
     */
    public final ArrayList getCompletedExecutionTraces(String sessionId) {
        ExecutionTraceCache cache = (ExecutionTraceCache) executionTraceCache;
        DatabaseManager databaseManager = cache.databaseManager;
        if (databaseManager == null) {
            return null;
        }
        SQLiteDatabaseWrapper database = databaseManager.openDatabase();
        // sessionId fills the first placeholder and "0" fills the duration bound.
        String[] selectionArgs = {sessionId, "0"};
        Cursor cursor = null;
        try {
            cursor = database.query("execution_traces", null, "session_id = ? AND duration > ?", selectionArgs,
                    null);
            ArrayList traces = cache.readTraces(database, cursor);
            // Empty block that only synchronizes on the database wrapper
            synchronized (database) {}
            return traces;
        } catch (Exception e) {
            cache.logger.logThrowable("DB execution a sql failed: " + e.getMessage(), e);
            NonFatalReporter.reportNonFatal("DB execution a sql failed: " + e.getMessage(), 0, e);
            return null;
        } finally {
            // The cursor is closed on success and on failure, after readTraces has consumed it.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public final void deleteUnfinishedExecutionTraces() {
        ExecutionTraceCache cache = (ExecutionTraceCache) executionTraceCache;
        DatabaseManager databaseManager = cache.databaseManager;
        if (databaseManager != null) {
            SQLiteDatabaseWrapper database = databaseManager.openDatabase();
            Cursor cursor = null;
            ArrayList<ExecutionTrace> unfinishedExecutionTraces = null;
            try {
                cursor = database.rawQuery("select * from execution_traces where duration = -1", null);
                // If the query throws, this list stays null, so no warnings are logged, but the
                // delete below still runs.
                unfinishedExecutionTraces = cache.readTraces(database, cursor);
                // Empty block that only synchronizes on the database wrapper
                synchronized (database) {}
            } catch (Exception e) {
                cache.logger.logThrowable("DB execution a sql failed: " + e.getMessage(), e);
                NonFatalReporter.reportNonFatal("DB execution a sql failed: " + e.getMessage(), 0, e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (unfinishedExecutionTraces != null) {
                for (ExecutionTrace trace : unfinishedExecutionTraces) {
                    String traceName = trace.name;
                    if (traceName != null) {
                        // The "$s" token is replaced literally with the trace name. Traces with a
                        // null name are deleted without any warning.
                        cache.logger.logWarning("Execution trace \"$s\" wasn't saved because it didn't end last session."
                                .replace("$s", traceName));
                    }
                }
            }
            // This delete is outside the try block, so an exception from execSQL reaches the
            // caller and the dangling-table phase does not run.
            SQLiteDatabaseWrapper deleteDatabase = cache.databaseManager.openDatabase();
            deleteDatabase.execSQL("delete from execution_traces where duration = -1");
            synchronized (deleteDatabase) {}
        }

        // The cast requires the locator to return a DanglingExecutionTraceCache.
        DanglingExecutionTraceCache danglingCache = (DanglingExecutionTraceCache) danglingExecutionTraceCache;
        if (danglingCache.databaseManager != null) {
            ArrayList<ExecutionTrace> danglingTraces =
                    danglingCache.queryTraces("select * from dangling_execution_traces where duration = -1");
            // When queryTraces returns null, no warnings are logged but the delete still runs.
            if (danglingTraces != null) {
                for (ExecutionTrace trace : danglingTraces) {
                    String traceName = trace.name;
                    if (traceName != null) {
                        danglingCache.logger.logWarning("Execution trace \"$s\" wasn't saved because it didn't end last session."
                                .replace("$s", traceName));
                    }
                }
            }
            SQLiteDatabaseWrapper database = danglingCache.databaseManager.openDatabase();
            database.execSQL("delete from dangling_execution_traces where duration = -1");
            synchronized (database) {}
        }
    }
}
