package com.instabug.library.internal.storage.cache.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Stand-in for the SDK's database wrapper: hands the calls to the framework database. */
public class SQLiteDatabaseWrapper {
    public final SQLiteDatabase database;

    public SQLiteDatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return database.query(table, columns, selection, selectionArgs, null, null, orderBy);
    }

    public long queryNumEntries(String table) {
        return android.database.DatabaseUtils.queryNumEntries(database, table);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    /** R8 names the APM parts call: insert (e), query (k), raw query (n), update (p), delete (b), plain SQL (d). */
    public long e(String table, ContentValues values) {
        return database.insert(table, null, values);
    }

    public Cursor k(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return query(table, columns, selection, selectionArgs, orderBy);
    }

    public Cursor n(String sql, String[] selectionArgs) {
        return rawQuery(sql, selectionArgs);
    }

    public int p(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return database.update(table, values, whereClause, whereArgs);
    }

    public int b(String table, String whereClause, String[] whereArgs) {
        return delete(table, whereClause, whereArgs);
    }

    public void d(String sql) {
        execSQL(sql);
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }
}
