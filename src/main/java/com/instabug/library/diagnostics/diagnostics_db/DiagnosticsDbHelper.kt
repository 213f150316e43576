/*
 * Opens the diagnostics SQLite database, enables foreign keys on every connection, and hands
 * creation, upgrade and downgrade to migration code. A failed upgrade and any downgrade both end
 * in migration.c.b. The upgrade failure is reported as a nonfatal instead of being thrown.
 */
package com.instabug.library.diagnostics.diagnostics_db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

internal class DiagnosticsDbHelper(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object DbHelperDefaults {
        /**
         * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, with the stored
         * version as oldVersion. Lowering it calls onDowngrade instead.
         */
        private const val DATABASE_VERSION = 3
        private const val DATABASE_NAME = "ibg_diagnostics.db"
    }

    override fun onCreate(db: SQLiteDatabase?) =
        com.instabug.library.diagnostics.diagnostics_db.migration.c.a(db)

    override fun onConfigure(db: SQLiteDatabase?) {
        super.onConfigure(db)
        // onConfigure runs before onCreate, onUpgrade and onOpen, so the constraints also hold
        // while migrations run.
        db?.setForeignKeyConstraintsEnabled(true)
    }

    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Catching Throwable means a failing migration is not propagated out of the open call.
        try {
            db?.let {
                com.instabug.library.diagnostics.diagnostics_db.migration.b(db).a(oldVersion)
            }
        } catch (e: Throwable) {
            com.instabug.library.diagnostics.diagnostics_db.migration.c.b(db)
            com.instabug.library.diagnostics.nonfatals.c.c(
                "Couldn't run migration on DB version $oldVersion",
                0,
                e
            )
        }
    }

    override fun onDowngrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) =
        com.instabug.library.diagnostics.diagnostics_db.migration.c.b(db)
}
