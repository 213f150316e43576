package com.instabug.library.diagnostics.diagnostics_db.migration;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the SDK's diagnostics schema (R8 name c): a(db) creates the tables, b(db) drops and
 * creates them again.
 */
public class c {
    private static final String[] TABLES = {"non_fatal_occurrence", "non_fatal", "diagnostics_custom_traces", "sdk_events"};

    public static void a(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS non_fatal (id INTEGER PRIMARY KEY AUTOINCREMENT, exception_type TEXT, "
                + "declaring_class TEXT, file_name TEXT, method_name TEXT, line_number INTEGER, message TEXT, "
                + "stacktrace TEXT, UNIQUE (exception_type, declaring_class, file_name, method_name, line_number))");
        db.execSQL("CREATE TABLE IF NOT EXISTS non_fatal_occurrence (non_fatal_id INTEGER REFERENCES non_fatal(id) "
                + "ON DELETE CASCADE, reported_at INTEGER, state_file TEXT, UNIQUE (non_fatal_id, reported_at))");
        db.execSQL("CREATE TABLE IF NOT EXISTS diagnostics_custom_traces (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT NOT NULL, start_time INTEGER, duration INTEGER, started_in_bg INTEGER, "
                + "ended_in_bg INTEGER, attributes TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS sdk_events (key TEXT PRIMARY KEY, count INTEGER)");
    }

    public static void b(SQLiteDatabase db) {
        for (String table : TABLES) db.execSQL("DROP TABLE IF EXISTS " + table);
        a(db);
    }
}
