package com.instabug.library.internal.storage.cache.db.migrations;

import android.database.sqlite.SQLiteDatabase;

/** Stand-in for the SDK's database migration type. */
public interface Migration {
    void migrate(SQLiteDatabase database);
}
