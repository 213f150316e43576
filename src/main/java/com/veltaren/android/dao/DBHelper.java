/*
 * Opens "student.db" at version 3 and creates one id/JSON table for each entity type, plus
 * course_category. The helper's single DaoSession wraps this same helper, so every JsonDao works
 * on this one database.
 */
package com.veltaren.android.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The student database: one table per stored entity type. */
public class DBHelper extends SQLiteOpenHelper {
    private static final String[] TABLES = {"user", "course", "user_permission", "lecture", "asset", "note", "offline_progress",
            "discussion", "discussion_reply", "announcement"};

    private final DaoSession daoSession = new DaoSession(this);

    public DBHelper(Context context) {
        super(context, "student.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            JsonDao.createTable(db, table);
        }
        JsonDao.createTable(db, "course_category");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade only adds tables that are missing, because createTable uses IF NOT EXISTS, so
        // stored rows survive a version change.
        onCreate(db);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
