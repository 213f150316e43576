/*
 * Inserts one row into the diagnostics_custom_traces table and returns its row ID, or -1 when the
 * database is not open or the insert throws. It runs as a ReturnableRunnable handed over by
 * DiagnosticsDatabase.insert, and it reads the owner's database after asking the owner to open it.
 */
package com.instabug.library.diagnostics.diagnostics_db;

import com.instabug.library.apichecker.ReturnableRunnable;
import com.instabug.library.diagnostics.nonfatals.c;
import com.instabug.library.internal.storage.cache.dbv2.IBGContentValues;

import java.util.Arrays;

class InsertCustomTraceTask implements ReturnableRunnable {
    public final DiagnosticsDatabase owner;
    public final String tableName;
    public final String whereClause;
    public final IBGContentValues values;

    public InsertCustomTraceTask(DiagnosticsDatabase diagnosticsDatabase, IBGContentValues values) {
        owner = diagnosticsDatabase;
        tableName = "diagnostics_custom_traces";
        // Passed as the null-column hack, so an empty value set cannot be inserted: the call
        // throws and the result stays -1.
        whereClause = null;
        this.values = values;
    }

    @Override
    public final Object run() {
        Long result = -1L;
        owner.ensureDatabaseOpen();
        try {
            if (owner.isDatabaseOpen()) {
                // On failure, insertOrThrow raises SQLException instead of returning -1, so the
                // catch below is what keeps the -1.
                result = owner.database.insertOrThrow(tableName, whereClause, values.d());
            } else {
                owner.logError("DB insertion failed, database not initialized");
            }

        } catch (Exception e) {
            c.c("DB insertion failed: " + e.getMessage(), 0, e);
            owner.logError("DB insertion failed due to: " + e.getMessage() + Arrays.toString(e.getStackTrace()));
        } catch (OutOfMemoryError e) {
            c.c("DB insertion failed: " + e.getMessage(), 0, e);
            owner.logError("DB insertion failed due to: " + e.getMessage() + Arrays.toString(e.getStackTrace()));
        }
        return result;
    }
}
