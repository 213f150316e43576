/*
 * Deletes rows from one table of the owner's SQLite database and returns the deleted-row count,
 * for DiagnosticsDatabase.delete to hand to its executor. run first has the owner open its
 * database, deletes only if it is then open, and turns any Exception or OutOfMemoryError into a
 * logged failure with result 0.
 */
package com.instabug.library.diagnostics.diagnostics_db;

import com.instabug.library.apichecker.ReturnableRunnable;
import com.instabug.library.diagnostics.nonfatals.c;
import com.instabug.library.internal.storage.cache.dbv2.IBGWhereArg;

import java.util.Arrays;
import java.util.List;

class DeleteTask implements ReturnableRunnable {
    public final DiagnosticsDatabase owner;
    public final String tableName;
    public final String whereClause;
    public final List whereArgs;

    public DeleteTask(DiagnosticsDatabase diagnosticsDatabase, String tableName, String whereClause, List whereArgs) {
        owner = diagnosticsDatabase;
        this.tableName = tableName;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public final Object run() {
        // Called before the try block, so a failure while opening leaves run instead of yielding
        // 0.
        owner.ensureDatabaseOpen();
        try {
            if (owner.isDatabaseOpen()) {
                return owner.database.delete(tableName, whereClause, IBGWhereArg.a(whereArgs));
            } else {
                owner.logError("DB deletion failed");
            }
        } catch (Exception e) {
            c.c("DB deletion failed: " + e.getMessage(), 0, e);
            owner.logError("DB deletion failed due to: " + e.getMessage() + Arrays.toString(e.getStackTrace()));
        } catch (OutOfMemoryError e) {
            c.c("DB deletion failed: " + e.getMessage(), 0, e);
            owner.logError("DB deletion failed due to: " + e.getMessage() + Arrays.toString(e.getStackTrace()));
        }
        return 0;
    }
}
