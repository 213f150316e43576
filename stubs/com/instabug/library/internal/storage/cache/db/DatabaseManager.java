package com.instabug.library.internal.storage.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.instabug.library.Instabug;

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
}
