package com.instabug.apm.cache.handler.executiontraces;

import android.database.Cursor;

import com.instabug.apm.cache.model.ExecutionTrace;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.logger.internal.ApmLogger;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;

import java.util.ArrayList;

/**
 * Stand-in for the APM dangling execution-trace cache: traces started before any APM session
 * (dangling_execution_traces), read back by a query; null when the query fails.
 */
public class DanglingExecutionTraceCache implements DanglingExecutionTraceStore {
    public final DatabaseManager databaseManager = ServiceLocator.getDatabaseManager();
    public final ApmLogger logger = ServiceLocator.getApmLogger();

    public ArrayList<ExecutionTrace> queryTraces(String query) {
        try (Cursor cursor = databaseManager.openDatabase().rawQuery(query, null)) {
            ArrayList<ExecutionTrace> traces = new ArrayList<>();
            while (cursor.moveToNext()) traces.add(ExecutionTraceCache.read(cursor, null));
            return traces;
        } catch (RuntimeException e) {
            logger.logException("DB execution a sql failed", e);
            return null;
        }
    }
}
