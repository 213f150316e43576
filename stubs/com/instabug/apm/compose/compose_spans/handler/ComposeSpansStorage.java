package com.instabug.apm.compose.compose_spans.handler;

import android.database.Cursor;

import com.instabug.apm.compose.compose_spans.model.ComposeSpansCacheModel;
import com.instabug.apm.compose.compose_spans.model.ComposeSpansCursorParser;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Compose spans storage: apm_compose_spans, read per session through the cursor
 * parser; flush drops the spans of sessions no longer stored, clear drops them all.
 */
public class ComposeSpansStorage {
    private final ComposeSpansCursorParser parser = new ComposeSpansCursorParser();

    private static SQLiteDatabaseWrapper database() {
        return ServiceLocator.getDatabaseManager().openDatabase();
    }

    public List<ComposeSpansCacheModel> getSpansForSession(String sessionId) {
        try (Cursor cursor = database().query("apm_compose_spans", null, "session_id = ?", new String[]{sessionId}, "id")) {
            ArrayList<ComposeSpansCacheModel> spans = parser.parse(cursor);
            return spans == null ? new ArrayList<>() : spans;
        }
    }

    public void flush() {
        database().delete("apm_compose_spans", "session_id NOT IN (SELECT session_id FROM apm_session_table)", null);
    }

    public void clear() {
        database().delete("apm_compose_spans", null, null);
    }
}
