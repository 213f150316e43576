package com.instabug.library.internal.storage.cache.db.migrations

import android.database.sqlite.SQLiteDatabase
import com.instabug.library.internal.storage.cache.db.CacheDbUtils

/**
 * Adds the user_modified column to the network_logs table if it doesn't exist yet.
 */
class NetworkLogsUserModifiedMigration : Migration {
    override fun migrate(db: SQLiteDatabase) {
        // SQLite's ADD COLUMN fails on an existing column, so this check makes the migration safe
        // to run again.
        if (CacheDbUtils.columnExists(db, "network_logs", "user_modified")) {
            return
        }

        db.execSQL("ALTER TABLE network_logs ADD COLUMN user_modified  BOOLEAN DEFAULT 0")
    }
}
