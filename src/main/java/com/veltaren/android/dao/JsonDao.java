/*
 * Stores entities of one type as JSON text in a two-column table, keyed by the string form of the
 * key, and uses Jackson to write and read each row. A save replaces any row with the same key, and
 * every read parses the stored JSON into a new object.
 */
package com.veltaren.android.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one entity type: the entity as JSON under its key.
 */
public class JsonDao<T> {
    private final SQLiteOpenHelper helper;
    private final String table;
    private final Class<T> type;
    /**
     * One mapper per dao, reused for every row it writes or reads.
     */
    private final ObjectMapper mapper = new ObjectMapper();

    JsonDao(SQLiteOpenHelper helper, String table, Class<T> type) {
        this.helper = helper;
        this.table = table;
        this.type = type;
    }

    static void createTable(SQLiteDatabase db, String table) {
        // IF NOT EXISTS makes repeated calls do nothing, which DBHelper.onUpgrade relies on when
        // it reruns onCreate.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id TEXT PRIMARY KEY, json TEXT NOT NULL)");
    }

    public void save(Object key, T entity) {
        ContentValues values = new ContentValues();
        // Keys are stored as text, so the Long 42 and the String "42" name the same row, and a
        // null key becomes the text "null".
        values.put("id", String.valueOf(key));
        try {
            values.put("json", mapper.writeValueAsString(entity));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        // CONFLICT_REPLACE turns a save under an existing key into an overwrite.
        helper.getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public T load(Object key) {
        try (Cursor cursor = helper.getReadableDatabase().query(table, new String[]{"json"}, "id = ?",
                new String[]{String.valueOf(key)}, null, null, null)) {
            // A missing key gives null; when a row is found, only the first one is read.
            return cursor.moveToFirst() ? read(cursor.getString(0)) : null;
        }
    }

    public List<T> loadAll() {
        List<T> all = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(table, new String[]{"json"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                all.add(read(cursor.getString(0)));
            }
        }
        return all;
    }

    public void delete(Object key) {
        helper.getWritableDatabase().delete(table, "id = ?", new String[]{String.valueOf(key)});
    }

    public void deleteAll() {
        helper.getWritableDatabase().delete(table, null, null);
    }

    /**
     * A parse failure comes out as an unchecked IllegalStateException, just as a failed write
     * comes out as an IllegalArgumentException.
     */
    private T read(String json) {
        try {
            return mapper.readValue(json, type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
