/*
 * Adds span columns to apm_compose_spans by running prebuilt ALTER TABLE statements, in list
 * order, on the given database.
 */
package com.instabug.library.internal.storage.cache.db.migrations

import android.database.sqlite.SQLiteDatabase

/**
 * DB migration that adds 3 columns to the apm_compose_spans table:
 * - `show_as_screen`
 * - `duration_micros`
 * - `start_timestamp_micros`
 */
class ComposeSpansColumnsMigration : Migration {

    /**
     * A null database skips the migration and yields Unit.
     */
    override fun migrate(database: SQLiteDatabase?) = database?.run {
        statements.forEach { execSQL(it) }
    } ?: Unit

    /**
     * %S upper-cases the type text; show_as_screen defaults to 0, and both INTEGER columns default
     * to NULL.
     */
    private val statements = listOf(
        """ALTER TABLE apm_compose_spans ADD COLUMN %s %S  DEFAULT  %s"""
            .format("show_as_screen", " BOOLEAN", "0"),
        """ALTER TABLE apm_compose_spans ADD COLUMN %s %S  DEFAULT  %s"""
            .format("duration_micros", " INTEGER", " NULL "),
        """ALTER TABLE apm_compose_spans ADD COLUMN %s %S  DEFAULT  %s"""
            .format("start_timestamp_micros", " INTEGER", " NULL "),
    )

    companion object
}
