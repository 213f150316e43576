/*
 * Runs a SELECT on the owner's SQLite database for DiagnosticsDatabase.query and returns the
 * resulting Cursor wrapped in an IBGCursor. run opens the database through the owner and queries
 * only if it is open. It returns null when the database is closed or when an Exception or
 * OutOfMemoryError is caught, so callers must check for null before reading.
 */
package com.instabug.library.diagnostics.diagnostics_db;

import android.database.Cursor;

import com.instabug.library.apichecker.ReturnableRunnable;
import com.instabug.library.diagnostics.nonfatals.c;
import com.instabug.library.internal.storage.cache.dbv2.IBGCursor;
import com.instabug.library.internal.storage.cache.dbv2.IBGWhereArg;

import java.util.Arrays;
import java.util.List;

class QueryTask implements ReturnableRunnable {
    public final DiagnosticsDatabase owner;
    public final String tableName;
    public final String[] columns;
    public final String selection;
    public final List selectionArgs;
    public final String groupBy;
    public final String having;
    public final String orderBy;

    public QueryTask(DiagnosticsDatabase diagnosticsDatabase, String tableName, String[] columns, String selection, List selectionArgs) {
        owner = diagnosticsDatabase;
        this.tableName = tableName;
        this.columns = columns;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        // Grouping, HAVING and ordering are fixed to null, so rows come back ungrouped and in no
        // guaranteed order.
        groupBy = null;
        having = null;
        orderBy = null;
    }

    @Override
    public final Object run() {
        owner.ensureDatabaseOpen();
        try {
            if (owner.isDatabaseOpen()) {
                // The selection string needs one ? placeholder for each bind argument in
                // selectionArgs, or SQLite throws and run returns null.
                Cursor cursor = owner.database.query(
                        tableName,
                        columns,
                        selection,
                        IBGWhereArg.a(selectionArgs),
                        groupBy,
                        having,
                        orderBy
                );
                return new IBGCursor(cursor);

            } else {
                owner.logError("DB query faile");
            }
        } catch (Exception e) {
            c.c("DB query failed: " + e.getMessage(), 0, e);
            owner.logError("DB query faile due to: " + e.getMessage() + Arrays.toString(e.getStackTrace()));
        } catch (OutOfMemoryError e) {
            c.c("DB query failed: " + e.getMessage(), 0, e);
            owner.logError("DB query faile due to: " + e.getMessage() + Arrays.toString(e.getStackTrace()));
        }
        return null;
    }
}
