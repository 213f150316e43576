/*
 * Keeps one process-wide handle to the diagnostics SQLite database and offers insert, query,
 * delete, raw SQL and transaction calls on it. Each row operation builds a task object that keeps
 * this instance as its owner. The task calls back into ensureDatabaseOpen, isDatabaseOpen and
 * logError before it touches the shared database field. Results come back through executor.a and
 * are cast, and a null result becomes -1 for inserts. execSql instead passes a Runnable to
 * executor.execute and reads nothing back, while the transaction methods run on the caller's
 * thread under this object's lock.
 */
package com.instabug.library.diagnostics.diagnostics_db;

import android.database.sqlite.SQLiteDatabase;

import com.instabug.library.Instabug;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.diagnostics.nonfatals.c;
import com.instabug.library.internal.storage.cache.dbv2.IBGContentValues;
import com.instabug.library.internal.storage.cache.dbv2.IBGCursor;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;
import com.instabug.library.util.threading.f;

import java.util.Arrays;
import java.util.List;

public class DiagnosticsDatabase {
    public static DiagnosticsDatabase instance = null;
    /**
     * Used by ensureDatabaseOpen to open the database. It is set in getInstance, and because the
     * constructor is private, any instance comes from there.
     */
    public static DiagnosticsDbHelper dbHelper = null;
    public final f executor = PoolProvider.e("IBG-diagnostics-db-executor");
    /**
     * Null until the first ensureDatabaseOpen and replaced whenever it is found null or closed.
     * The task classes read it directly, right after calling ensureDatabaseOpen.
     */
    public SQLiteDatabase database = null;
    /**
     * Has three states: null means not yet resolved, and once isTransactionEnabled has read it
     * after init it stays true or false.
     */
    public Boolean transactionSupported = null;

    /**
     * Throws IllegalStateException while Instabug.getApplicationContext() is null, so this must not be reached before
     * SDK init. The helper and the instance are assigned together, so dbHelper is set whenever
     * instance is.
     */
    public static synchronized DiagnosticsDatabase getInstance() {
        if (instance == null) {
            if (Instabug.getApplicationContext() != null) {
                DiagnosticsDbHelper newDbHelper = new DiagnosticsDbHelper(Instabug.getApplicationContext());
                synchronized (DiagnosticsDatabase.class) {
                    if (instance == null) {
                        instance = new DiagnosticsDatabase();
                        dbHelper = newDbHelper;
                    }
                }
            } else {
                throw new IllegalStateException("IBG-Core is not initialized, call init(..) method first.");
            }
        }
        return instance;
    }

    private DiagnosticsDatabase() {
    }

    public final long insert(final IBGContentValues values) {
        InsertCustomTraceTask task = new InsertCustomTraceTask(this, values);
        Long result = (Long) executor.a(task);
        // A null from executor.a is reported as -1, the same value the task returns for a failed
        // insert.
        return result == null ? -1 : result;
    }

    public final IBGCursor query(String tableName, String[] columns, String selection, List whereArgs) {
        QueryTask task = new QueryTask(this, tableName, columns, selection, whereArgs);
        // Null when the task found the database closed or caught an error.
        return (IBGCursor) executor.a(task);
    }

    public final void execSql(final String sql) {
        Runnable task = new Runnable() {
            @Override
            public void run() {

                // Runs when the executor picks up the Runnable. Any failure is only logged and
                // never reaches the caller of execSql.
                ensureDatabaseOpen();
                try {
                    if (isDatabaseOpen()) {
                        database.execSQL(sql);
                    } else {
                        logError("DB execution a sql failed");
                    }

                } catch (Exception e) {
                    c.c("DB execution a sql failed: " + e.getMessage(), 0, e);
                    logError("DB execution a sql failed due to: " + e.getMessage() + Arrays.toString(e.getStackTrace()));
                } catch (OutOfMemoryError e) {
                    c.c("DB execution a sql failed: " + e.getMessage(), 0, e);
                    logError("DB execution a sql failed due to: " + e.getMessage() + Arrays.toString(e.getStackTrace()));
                }
            }
        };

        executor.execute(task);

    }

    public final void delete(String tableName, String whereClause, List whereArgs) {
        DeleteTask task = new DeleteTask(this, tableName, whereClause, whereArgs);
        Integer result = (Integer) executor.a(task);
        if (result != null) {
            result.intValue();
        }
    }

    public final synchronized void beginTransaction() {
        // Opens the database here, unlike endTransaction, which only checks and logs when the
        // database is closed.
        ensureDatabaseOpen();
        try {
            if (isDatabaseOpen()) {
                // When transactions are disabled or not yet resolved, no transaction starts and
                // the call does nothing.
                if (isTransactionEnabled()) {
                    database.beginTransaction();
                }
            } else {
                logError("DB transaction failed");
            }
        } catch (Exception e) {
            c.c("DB transaction failed: " + e.getMessage(), 0, e);
            logError("DB transaction failed due to:" + e.getMessage());

        } catch (OutOfMemoryError e) {
            c.c("DB transaction failed: " + e.getMessage(), 0, e);
            logError("DB transaction failed due to: " + e.getMessage());
        }
    }

    public final long insertIgnore(final IBGContentValues values) {
        InsertNonFatalIgnoreTask task = new InsertNonFatalIgnoreTask(this, values);
        Long result = (Long) executor.a(task);
        return result == null ? -1 : result;
    }

    /**
     * The given message is logged only while the database is open. A null or closed database gets
     * a fixed warning instead, so callers that reach here after isDatabaseOpen returned false
     * never see their own text.
     */
    public final synchronized void logError(String msg) {
        if (database == null) {
            InstabugSDKLogger.b("IBG-Core", "Attempted to do operation on an uninitialized database. Falling back silently");
        } else if (!database.isOpen()) {
            InstabugSDKLogger.b("IBG-Core", "Attempted to do operation on a closed database. Falling back silently");
        } else
            InstabugSDKLogger.h("IBG-Core", msg);
    }

    public final synchronized boolean isDatabaseOpen() {
        return database != null && database.isOpen();
    }

    public final long insertOrReplace(final IBGContentValues values) {
        InsertNonFatalReplaceTask task = new InsertNonFatalReplaceTask(this, values);
        Long result = (Long) executor.a(task);
        return result == null ? -1 : result;
    }

    public final synchronized void endTransaction() {
        try {
            if (isDatabaseOpen()) {
                if (isTransactionEnabled()) {
                    database.endTransaction();
                }
            } else {
                logError("DB end transaction not successful");
            }
        } catch (Exception e) {
            c.c("DB end transaction not successful due to: " + e.getMessage(), 0, e);
            logError("DB end transaction not successful due to: " + e.getMessage());
        } catch (OutOfMemoryError e) {
            c.c("DB end transaction not successful due to: " + e.getMessage(), 0, e);
            logError("DB end transaction not successful due to: " + e.getMessage());
        }
    }

    /**
     * Before init this returns false without caching anything, so beginTransaction and
     * endTransaction do nothing until the context exists.
     */
    public final synchronized boolean isTransactionEnabled() {
        // Resolved once, and only after the SDK has been initialized
        if (transactionSupported == null && Instabug.getApplicationContext() != null)
            transactionSupported = !InstabugCore.v();

        return transactionSupported != null && transactionSupported;
    }

    /**
     * The tasks call this first, so a null or closed handle is replaced through the helper before
     * each operation.
     */
    public final synchronized void ensureDatabaseOpen() {
        if (database == null || !database.isOpen())
            database = dbHelper.getWritableDatabase();
    }

}
