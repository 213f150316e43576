package com.instabug.library.parse;

import android.database.Cursor;

/** Stand-in for the SDK's cursor parser type: reads the rows of a cursor into a value. */
public interface Parser<T> {
    T parse(Cursor cursor);
}
