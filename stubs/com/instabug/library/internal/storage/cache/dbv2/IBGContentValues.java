package com.instabug.library.internal.storage.cache.dbv2;

import android.content.ContentValues;

/** Stand-in for the SDK's content values wrapper: d() gives the framework values. */
public class IBGContentValues {
    private final ContentValues values;

    public IBGContentValues(ContentValues values) {
        this.values = values;
    }

    public ContentValues d() {
        return values;
    }
}
