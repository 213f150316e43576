/*
 * Exercises DiagnosticsDatabase directly and through SdkEventsCache. It checks that a non-fatal
 * row is replaced on its key, that SDK events are counted only for keys in the stored allow_list,
 * that decrements stop at zero, and that events are deleted from both the database executor and a
 * separate thread. Before each test the core is initialized and the static database instance is
 * cleared. readOne queries a table with one where argument and returns one column as a string,
 * closing the cursor in finally.
 */
package com.instabug.library.diagnostics;

import android.app.Application;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import com.instabug.library.Instabug;
import com.instabug.library.diagnostics.diagnostics_db.DiagnosticsDatabase;
import com.instabug.library.diagnostics.sdkEvents.cache.SdkEventsCache;
import com.instabug.library.diagnostics.sdkEvents.di.SdkEventsServiceLocator;
import com.instabug.library.diagnostics.sdkEvents.models.SdkEvent;
import com.instabug.library.internal.sharedpreferences.CorePrefPropertyKt;
import com.instabug.library.internal.storage.cache.dbv2.IBGContentValues;
import com.instabug.library.internal.storage.cache.dbv2.IBGCursor;
import com.instabug.library.internal.storage.cache.dbv2.IBGWhereArg;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiagnosticsDatabaseTest {

    @Before
    public void startCore() {
        Instabug.init(RuntimeEnvironment.getApplication());
        DiagnosticsDatabase.instance = null;
    }

    private static String readOne(String table, String column, String where, String arg) {
        // readOne fails the test unless exactly one row matches. The value comes back as a string
        // even from a numeric column, which is why counts are compared as "5" and "0".
        IBGCursor cursor = DiagnosticsDatabase.getInstance().query(table, null, where, Collections.singletonList(new IBGWhereArg(arg, true)));
        try {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndexOrThrow(column));
        } finally {
            cursor.close();
        }
    }

    @Test
    public void nonFatalIsStoredReplacedOnItsKeyAndQueriedBack() {
        ContentValues values = new ContentValues();
        values.put("exception_type", "java.lang.IllegalStateException");
        values.put("declaring_class", "com.example.Sync");
        values.put("file_name", "Sync.java");
        values.put("method_name", "run");
        values.put("line_number", 12);
        values.put("message", "first");
        DiagnosticsDatabase.getInstance().insertOrReplace(new IBGContentValues(values));
        // The second insert keeps the same type, class, file, method and line and changes only the
        // message. Reading back exactly one row with "second" shows the row was replaced, not
        // duplicated.
        values.put("message", "second");
        DiagnosticsDatabase.getInstance().insertOrReplace(new IBGContentValues(values));

        assertEquals("second", readOne("non_fatal", "message", "declaring_class = ?", "com.example.Sync"));
    }

    @Test
    public void sdkEventsAreCountedForAllowedKeysAndDecrementedNotBelowZero() {
        // The allow_list is stored before any upsert; a key outside it, such as not_allowed, is
        // expected to get no row at all.
        CorePrefPropertyKt.getSharedPreferences().edit()
                .putStringSet("allow_list", new HashSet<>(Arrays.asList("screenshot", "other"))).commit();
        SdkEventsCache cache = SdkEventsServiceLocator.INSTANCE.getSdkEventsCache();
        cache.upsertEvent(new SdkEvent("screenshot", 2));
        // Two upserts on the same key add up, 2 + 3 = 5.
        cache.upsertEvent(new SdkEvent("screenshot", 3));
        cache.upsertEvent(new SdkEvent("not_allowed", 1));
        assertEquals("5", readOne("sdk_events", "count", "key = ?", "screenshot"));

        // Decrementing 5 by 7 leaves 0 rather than -2.
        cache.decrementCounts(Arrays.asList(new SdkEvent("screenshot", 7)));
        assertEquals("0", readOne("sdk_events", "count", "key = ?", "screenshot"));
        assertEquals(0, DiagnosticsDatabase.getInstance().query("sdk_events", null, "key = ?",
                Collections.singletonList(new IBGWhereArg("not_allowed", true))).getCount());
    }

    @Test
    public void syncedEventsAreDeletedFromAnyThread() throws Exception {
        CorePrefPropertyKt.getSharedPreferences().edit()
                .putStringSet("allow_list", new HashSet<>(Arrays.asList("screenshot", "other"))).commit();
        SdkEventsCache cache = SdkEventsServiceLocator.INSTANCE.getSdkEventsCache();
        cache.upsertEvent(new SdkEvent("screenshot", 2));
        cache.upsertEvent(new SdkEvent("other", 1));

        // One delete goes through the database's executor object and the other runs on a new
        // single-thread executor. The test waits up to ten seconds for the second and then expects
        // the table to be empty.
        DiagnosticsDatabase.getInstance().executor.a(() -> {
            cache.deleteEvents(Collections.singletonList("screenshot"));
            return null;
        });
        Future<?> sync = Executors.newSingleThreadExecutor().submit(() -> cache.deleteEvents(Collections.singletonList("other")));
        try {
            sync.get(10, TimeUnit.SECONDS);
        } finally {
            // cancel(true) interrupts the delete if get timed out or failed, so it does not keep
            // running past the test.
            sync.cancel(true);
        }

        assertEquals(0, DiagnosticsDatabase.getInstance().query("sdk_events", null, null, null).getCount());
    }
}
