/*
 * Deletes database rows that have outlived their retention policy. cleanExpiredEntries posts one
 * background task that visits each registered entry. For each entry, the id and timestamp columns
 * of the described table are read, and each expired row is then deleted in its own transaction,
 * matched on both id and timestamp. A timestamp of 0 never expires. A failed read is logged, and
 * the rows read before the failure are still checked.
 */
package com.instabug.library.internal.dataretention;

import android.database.Cursor;

import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DataRetentionCleaner {

    public final List<RetentionEntry> entries;

    /**
     * The list is kept by reference, so changes made to it later are seen by the next cleanup run.
     */
    public DataRetentionCleaner(ArrayList<RetentionEntry> entries) {
        this.entries = entries;
    }

    /**
     * Executes the clean up job for all registered entries
     */
    public final void cleanExpiredEntries() {

        PoolProvider.postBackgroundTask(new Runnable() {
            @Override
            public void run() {
                for (RetentionEntry entry : entries)
                    clean(entry);
            }
        });
    }

    private void clean(RetentionEntry entry) {
        final RetentionDescriptor descriptor = entry.getDescriptor();
        final long duration = entry.getPolicy().getDuration();

        List filters = Collections.emptyList();

        // The descriptor is cast without a check, so any descriptor other than a table descriptor
        // throws ClassCastException inside the background task.
        final RetentionDescriptor.Database.Table tableDescriptor = (RetentionDescriptor.Database.Table) descriptor;
        String tableName = tableDescriptor.tableName;
        String idColumn = tableDescriptor.idColumn;
        String timestampColumn = tableDescriptor.timestampColumn;
        String[] columns = new String[]{idColumn, timestampColumn};

        SQLiteDatabaseWrapper database = DatabaseManager.getInstance().openDatabase();
        ArrayList<RetainedRow> rows = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Every row of the table is read, with no selection, and only the id and timestamp
            // columns are kept.
            cursor = database.query(tableName, columns, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                int idIndex = cursor.getColumnIndex(idColumn);
                int timestampIndex = cursor.getColumnIndex(timestampColumn);
                while (cursor.moveToNext()) {
                    String id = cursor.getString(idIndex);
                    long timestamp = cursor.getLong(timestampIndex);
                    rows.add(new RetainedRow(new ColumnValue(idColumn, id), new ColumnValue(timestampColumn, timestamp)));
                }
            }
        } catch (Exception e) {
            InstabugSDKLogger.logError("IBG-Core", "DB query failed: ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // waits until no other thread holds the database lock
            synchronized (database) {
            }
        }

        for (RetainedRow row : rows) {
            long timestamp = (Long) row.timestamp.value;
            // A row expires once its age exceeds the duration; e.g. with duration 1000, a row
            // stamped 1500 ms ago is deleted, while one exactly 1000 ms old is kept.
            boolean isExpired = !(timestamp == 0L || System.currentTimeMillis() - timestamp <= duration);
            if (isExpired) {
                // no filter type is available, so any filter fails the row
                Iterator filterIterator = filters.iterator();
                if (filterIterator.hasNext()) {
                    filterIterator.next();
                    throw new ClassCastException();
                }

                SQLiteDatabaseWrapper writableDatabase = DatabaseManager.getInstance().openDatabase();
                // Matching on both columns leaves in place any row whose timestamp changed after
                // it was read.
                String whereClause = row.id.column + " = ? AND " + row.timestamp.column + " = ?";
                String[] whereArgs = {(String) row.id.value, ((Long) row.timestamp.value).toString()};
                try {
                    // Each row is deleted in its own transaction, so a failure on one row does not
                    // undo deletions already made.
                    writableDatabase.beginTransaction();
                    writableDatabase.delete(tableName, whereClause, whereArgs);
                    writableDatabase.setTransactionSuccessful();
                } finally {
                    writableDatabase.endTransaction();
                    synchronized (writableDatabase) {
                    }
                }
            }
        }
    }

}
