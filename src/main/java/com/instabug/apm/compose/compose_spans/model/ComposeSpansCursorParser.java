/*
 * Turns each row of a compose spans cursor into a ComposeSpansCacheModel, in cursor order, reading
 * columns by the names in ComposeSpansModel. A null cursor, or one with no rows, gives null rather
 * than an empty list.
 */
package com.instabug.apm.compose.compose_spans.model;

import android.database.Cursor;

import com.instabug.library.parse.Parser;

import java.util.ArrayList;

public final class ComposeSpansCursorParser implements Parser {
    @Override
    public final ArrayList parse(android.database.Cursor receiver) {
        ArrayList arrayList = null;
        if (receiver != null) {
            // moveToFirst places the cursor on the first row and reports whether one exists. The
            // do-while below needs that position because it reads the current row before
            // advancing.
            boolean moveToFirst = receiver.moveToFirst();
            Cursor cursor = null;
            if (moveToFirst) {
                cursor = receiver;
            }
            if (cursor != null) {
                ArrayList cacheModels = new ArrayList();
                // The column indexes are looked up once, before the loop, because they are the
                // same for every row.
                int composableName = cursor.getColumnIndex(ComposeSpansModel.CacheColumn.COMPOSE_SCREEN_NAME);
                int spans = cursor.getColumnIndex(ComposeSpansModel.CacheColumn.COMPOSE_SPANS);
                int isScreen = cursor.getColumnIndex(ComposeSpansModel.CacheColumn.SHOW_AS_SCREEN);
                int startTimeMicro = cursor.getColumnIndex(ComposeSpansModel.CacheColumn.START_TIME_MICRO);
                int durationMicro = cursor.getColumnIndex(ComposeSpansModel.CacheColumn.DURATION_MICRO);
                do {
                    String name = cursor.getString(composableName);
                    String spans2 = cursor.getString(spans);
                    boolean showAsScreen = false;
                    // Only a stored value of exactly 1 means show as screen. Zero or any other
                    // value reads as false.
                    if (cursor.getInt(isScreen) == 1) {
                        showAsScreen = true;
                    }

                    ComposeSpansCacheModel spansModel = new ComposeSpansCacheModel(
                            name,
                            spans2,
                            showAsScreen,
                            cursor.getLong(startTimeMicro),
                            cursor.getLong(durationMicro));
                    cacheModels.add(spansModel);
                } while (cursor.moveToNext());
                return cacheModels;
            } else {
                arrayList = null;
            }
        }
        return arrayList;
    }
}
