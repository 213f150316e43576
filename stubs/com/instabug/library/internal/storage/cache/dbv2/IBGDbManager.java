package com.instabug.library.internal.storage.cache.dbv2;

import android.database.sqlite.SQLiteDatabase;

import com.instabug.library.internal.storage.cache.db.DatabaseManager;

import java.util.List;

/** Stand-in for the SDK's database manager (v2 API) over the SDK database. */
public class IBGDbManager {
    private static IBGDbManager instance;

    /** Throws IllegalStateException before the core has a context. */
    public static synchronized IBGDbManager getInstance() {
        if (instance == null) {
            DatabaseManager.getInstance();
            instance = new IBGDbManager();
        }
        return instance;
    }

    private SQLiteDatabase database() {
        return DatabaseManager.getInstance().openDatabase().database;
    }

    public int delete(String table, String whereClause, List<IBGWhereArg> whereArgs) {
        return database().delete(table, whereClause, IBGWhereArg.a(whereArgs));
    }

    public IBGCursor query(String table, String[] columns, String selection, List<IBGWhereArg> selectionArgs,
                           String groupBy, String having, String orderBy, String limit) {
        return new IBGCursor(database().query(table, columns, selection, IBGWhereArg.a(selectionArgs),
                groupBy, having, orderBy, limit));
    }
}
