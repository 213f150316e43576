/*
 * Inserts one row into non_fatal_occurrence for DiagnosticsDatabase.insertIgnore, skipping it when
 * it would break a unique or primary-key constraint. run opens the owner's database, inserts only
 * if it is open, and returns the new row ID or -1.
 */
package com.instabug.library.diagnostics.diagnostics_db;

import android.database.sqlite.SQLiteDatabase;

import com.instabug.library.apichecker.ReturnableRunnable;
import com.instabug.library.diagnostics.nonfatals.c;
import com.instabug.library.internal.storage.cache.dbv2.IBGContentValues;

import java.util.Arrays;

class InsertNonFatalIgnoreTask implements ReturnableRunnable {
    public final DiagnosticsDatabase owner;
    public final String tableName;
    public final String whereClause;
    public final IBGContentValues values;

    public InsertNonFatalIgnoreTask(DiagnosticsDatabase diagnosticsDatabase, IBGContentValues values) {
        owner = diagnosticsDatabase;
        tableName = "non_fatal_occurrence";
        whereClause = null;
        this.values = values;
    }

    @Override
    public final Object run() {
        // Stays -1 on a closed database or when an Exception or OutOfMemoryError is caught.
        Long result = -1L;
        owner.ensureDatabaseOpen();
        try {
            if (owner.isDatabaseOpen()) {
                // With CONFLICT_IGNORE, SQLite also returns -1 when an existing row blocks the
                // insert, so callers cannot tell a duplicate from a failure by the value alone.
                result = owner.database.insertWithOnConflict(tableName, whereClause, values.d(), SQLiteDatabase.CONFLICT_IGNORE);
            } else {
                owner.logError("DB insertion with on conflict failed database is not initialized");
            }

        } catch (Exception e) {
            c.c("DB insertion with on conflict failed: " + e.getMessage(), 0, e);
            owner.logError("DB insertion with on conflict failed due to: " + e.getMessage() + Arrays.toString(e.getStackTrace()));
        } catch (OutOfMemoryError e) {
            c.c("DB insertion with on conflict failed: " + e.getMessage(), 0, e);
            owner.logError("DB insertion with on conflict failed due to: " + e.getMessage() + Arrays.toString(e.getStackTrace()));
        }
        return result;
    }
}
