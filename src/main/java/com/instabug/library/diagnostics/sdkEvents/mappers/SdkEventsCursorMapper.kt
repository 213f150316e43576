/*
 * Reads rows with key and count columns into SdkEvent objects, then closes the cursor.
 */
package com.instabug.library.diagnostics.sdkEvents.mappers

import com.instabug.library.diagnostics.sdkEvents.models.SdkEvent
import com.instabug.library.internal.storage.cache.dbv2.IBGCursor

internal class SdkEventsCursorMapper {
    fun mapCursor(cursor: IBGCursor): ArrayList<SdkEvent>? {
        try {
            val list = arrayListOf<SdkEvent>()
            while (cursor.moveToNext()){
                list.add(SdkEvent(cursor.getString(cursor.getColumnIndexOrThrow("key")),cursor.getInt(cursor.getColumnIndexOrThrow("count"))))
            }
            // No rows gives null, not an empty list.
            return if (list.isEmpty()) {
                null
            }else list
        } finally {
            // The cursor is closed even if a column lookup throws, so callers must not use it
            // afterwards.
            cursor.close()
        }
    }
}
