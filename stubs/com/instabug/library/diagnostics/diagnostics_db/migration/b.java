package com.instabug.library.diagnostics.diagnostics_db.migration;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the SDK's diagnostics migration (R8 name b): no step keeps older data, so any
 * older version gets the current schema afresh.
 */
public class b {
    private final SQLiteDatabase db;

    public b(SQLiteDatabase db) {
        this.db = db;
    }

    public void a(int oldVersion) {
        c.b(db);
    }
}
