package com.instabug.library.internal.storage.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.instabug.library.Instabug;
import com.instabug.library.internal.storage.cache.db.migrations.ComposeSpansColumnsMigration;

/**
 * Stand-in for the SDK's database manager: the SDK database "instabug.db" with the tables the
 * parts here use (feature flags, crashes, ANRs). Throws IllegalStateException before the core has a context; renewed when the core gets another one.
 */
public class DatabaseManager {
    private static DatabaseManager instance;
    private final SQLiteOpenHelper helper;
    private final Context context;

    private DatabaseManager(Context context) {
        this.context = context;
        helper = new SQLiteOpenHelper(context, "instabug.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE features_flags (features_flags_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "features_flags_key TEXT, features_flags_value TEXT)");
                // crash reporting: captured crashes and ANRs until they are sent
                db.execSQL("CREATE TABLE crashes_table (id INTEGER PRIMARY KEY AUTOINCREMENT, details TEXT, type TEXT, "
                        + "state TEXT, temporary_server_token TEXT, crash_state TEXT)");
                db.execSQL("CREATE TABLE anrs_table (id INTEGER PRIMARY KEY AUTOINCREMENT, details TEXT, state_file TEXT)");
                // APM: sessions with their feature counters, network logs, traces and spans
                for (String statement : APM_TABLES) db.execSQL(statement);
                new ComposeSpansColumnsMigration().migrate(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DatabaseManager getInstance() {
        Context context = Instabug.getApplicationContext();
        if (context == null) throw new IllegalStateException("IBG-Core is not initialized");
        if (instance == null || instance.context != context) instance = new DatabaseManager(context);
        return instance;
    }

    public SQLiteDatabaseWrapper openDatabase() {
        return new SQLiteDatabaseWrapper(helper.getWritableDatabase());
    }

    /** R8 name of openDatabase, as the APM parts call it. */
    public SQLiteDatabaseWrapper c() {
        return openDatabase();
    }

    private static final String ATTRIBUTES = " (id INTEGER PRIMARY KEY AUTOINCREMENT, trace_id INTEGER, attribute_key TEXT, attribute_value TEXT)";
    private static final String[] APM_TABLES = {
            "CREATE TABLE apm_session_table (session_id INTEGER PRIMARY KEY AUTOINCREMENT, core_session_id TEXT, "
                    + "core_session_version TEXT, os TEXT, app_version TEXT, uuid TEXT, duration INTEGER DEFAULT 0, started_at INTEGER, "
                    + "termination_code INTEGER DEFAULT -1, sync_status INTEGER DEFAULT 0, experiments BLOB, "
                    + "network_logs_total INTEGER DEFAULT 0, network_logs_dropped INTEGER DEFAULT 0, fragment_spans_total INTEGER DEFAULT 0, "
                    + "fragment_spans_dropped INTEGER DEFAULT 0, compose_spans_total INTEGER DEFAULT 0, compose_spans_dropped INTEGER DEFAULT 0, "
                    + "ui_traces_total INTEGER DEFAULT 0, ui_traces_dropped INTEGER DEFAULT 0)",
            "CREATE TABLE apm_network_log (log_id INTEGER PRIMARY KEY AUTOINCREMENT, session_id INTEGER, start_time INTEGER, url TEXT, "
                    + "method TEXT, request_content_type TEXT, response_content_type TEXT, error_message TEXT, radio TEXT, carrier TEXT, "
                    + "graph_ql_query_name TEXT, grpc_method_name TEXT, server_side_error_message TEXT, duration INTEGER, response_code INTEGER, "
                    + "client_side_error_code INTEGER, request_body_size INTEGER, response_body_size INTEGER, executed_on_background INTEGER, "
                    + "user_modified BOOLEAN DEFAULT 0, network_latency_spans TEXT, is_w3c_trace_id_captured INTEGER, w3c_trace_id_pid INTEGER, "
                    + "w3c_trace_id_timestamp INTEGER, generated_w3c_trace_id TEXT, captured_w3c_trace_id TEXT)",
            "CREATE TABLE apm_network_traces_attributes" + ATTRIBUTES,
            "CREATE TABLE dangling_apm_network_traces_attributes" + ATTRIBUTES,
            "CREATE TABLE execution_traces (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, session_id INTEGER, start_time INTEGER, "
                    + "duration INTEGER DEFAULT -1, is_background INTEGER DEFAULT 0)",
            "CREATE TABLE execution_traces_attributes" + ATTRIBUTES,
            "CREATE TABLE dangling_execution_traces (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, start_time INTEGER, "
                    + "duration INTEGER DEFAULT -1, is_background INTEGER DEFAULT 0)",
            "CREATE TABLE apm_ui_traces (id INTEGER PRIMARY KEY AUTOINCREMENT, session_id INTEGER, name TEXT, start_time INTEGER, duration INTEGER)",
            "CREATE TABLE apm_compose_spans (id INTEGER PRIMARY KEY AUTOINCREMENT, session_id INTEGER, composable_name TEXT, spans TEXT)",
            "CREATE TABLE apm_fragment_spans (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, session_id INTEGER, launch_id TEXT, "
                    + "start_time INTEGER, duration INTEGER)",
            "CREATE TABLE apm_fragment_spans_events (id INTEGER PRIMARY KEY AUTOINCREMENT, fragment_id INTEGER, name TEXT, "
                    + "start_time INTEGER, duration INTEGER)",
    };
}
