/*
 * Inserts one row into non_fatal for DiagnosticsDatabase.insertOrReplace, replacing any row it
 * conflicts with. run opens the owner's database and inserts only if it is open. It returns the
 * row ID, or -1 when the database is closed or an Exception or OutOfMemoryError is caught.
 */
package com.instabug.library.diagnostics.diagnostics_db;

import android.database.sqlite.SQLiteDatabase;

import com.instabug.library.apichecker.ReturnableRunnable;
import com.instabug.library.diagnostics.nonfatals.c;
import com.instabug.library.internal.storage.cache.dbv2.IBGContentValues;

import java.util.Arrays;

class InsertNonFatalReplaceTask implements ReturnableRunnable {
    public final DiagnosticsDatabase owner;
    public final String tableName;
    public final String whereClause;
    public final IBGContentValues values;

    public InsertNonFatalReplaceTask(DiagnosticsDatabase diagnosticsDatabase, IBGContentValues values) {
        owner = diagnosticsDatabase;
        tableName = "non_fatal";
        whereClause = null;
        this.values = values;
    }

    @Override
    public final Object run() {
        Long result = -1L;
        owner.ensureDatabaseOpen();
        try {
            if (owner.isDatabaseOpen()) {
                // CONFLICT_REPLACE first deletes the rows that clash on a unique or primary key,
                // then inserts. A duplicate key therefore still yields the new row's ID rather
                // than -1.
                result = owner.database.insertWithOnConflict(tableName, whereClause, values.d(), SQLiteDatabase.CONFLICT_REPLACE);
            } else {
                owner.logError("DB insertion with on conflict replace failed");
            }

        } catch (Exception e) {
            c.c("DB insertion with on conflict replace failed: " + e.getMessage(), 0, e);
            owner.logError("DB insertion with on conflict replace failed due to: " + e.getMessage() + Arrays.toString(e.getStackTrace()));
        } catch (OutOfMemoryError e) {
            c.c("DB insertion with on conflict replace failed: " + e.getMessage(), 0, e);
            owner.logError("DB insertion with on conflict replace failed due to: " + e.getMessage() + Arrays.toString(e.getStackTrace()));
        }
        return result;
    }
}
