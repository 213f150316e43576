package com.instabug.apm.cache.handler.executiontraces;

import android.database.Cursor;

import com.instabug.apm.cache.model.ExecutionTrace;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.logger.internal.ApmLogger;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the APM execution-trace cache: the database of execution_traces, its logger, and the
 * rows of a cursor read back as traces with their attributes (execution_traces_attributes).
 */
public class ExecutionTraceCache implements ExecutionTraceStore {
    public final DatabaseManager databaseManager = ServiceLocator.getDatabaseManager();
    public final ApmLogger logger = ServiceLocator.getApmLogger();

    public ArrayList<ExecutionTrace> readTraces(SQLiteDatabaseWrapper database, Cursor cursor) {
        ArrayList<ExecutionTrace> traces = new ArrayList<>();
        while (cursor != null && cursor.moveToNext()) {
            Map<String, Object> attributes = new HashMap<>();
            try (Cursor attributeRows = database.query("execution_traces_attributes", null, "trace_id = ?",
                    new String[]{cursor.getString(cursor.getColumnIndexOrThrow("id"))}, null)) {
                while (attributeRows.moveToNext()) {
                    attributes.put(attributeRows.getString(attributeRows.getColumnIndexOrThrow("attribute_key")),
                            attributeRows.getString(attributeRows.getColumnIndexOrThrow("attribute_value")));
                }
            }
            traces.add(read(cursor, attributes));
        }
        return traces;
    }

    static ExecutionTrace read(Cursor cursor, Map<String, Object> attributes) {
        return new ExecutionTrace(cursor.getString(cursor.getColumnIndexOrThrow("name")),
                cursor.getLong(cursor.getColumnIndexOrThrow("start_time")), cursor.getLong(cursor.getColumnIndexOrThrow("duration")),
                cursor.getInt(cursor.getColumnIndexOrThrow("is_background")) == 1, attributes);
    }
}
