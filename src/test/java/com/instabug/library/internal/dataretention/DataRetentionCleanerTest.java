/*
 * Checks that the retention cleaner deletes rows whose timestamp is past a one-day policy, while
 * keeping recent rows and rows stamped 0. The test creates its own table in the SDK database, runs
 * one cleaning pass and waits for the deletion, which may finish on another thread.
 */
package com.instabug.library.internal.dataretention;

import android.app.Application;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.instabug.library.Instabug;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataRetentionCleanerTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86_400_000L;

    @Test
    public void rowsOlderThanThePolicyAreDeletedAndUnstampedRowsKept() throws Exception {
        Instabug.init(RuntimeEnvironment.getApplication());
        SQLiteDatabase database = DatabaseManager.getInstance().openDatabase().database;
        database.execSQL("CREATE TABLE logs (id TEXT, created_at INTEGER)");
        long now = System.currentTimeMillis();
        // With DAY as the policy, 'old' at two days back is expired and 'recent' at one second
        // back is not. 'unstamped' at 0 must be kept even though 0 is older than any cutoff.
        database.execSQL("INSERT INTO logs VALUES ('old', ?), ('recent', ?), ('unstamped', 0)", new Object[]{now - 2 * DAY, now - 1000});
        RetentionEntry entry = new RetentionEntry(new RetentionDescriptor.Database.Table("logs", "id", "created_at"), new RetentionPolicy(DAY));

        new DataRetentionCleaner(new ArrayList<>(Collections.singletonList(entry))).cleanExpiredEntries();

        // Polls up to 100 times at 50 ms until at most two rows remain.
        for (int i = 0; i < 100 && DatabaseUtils.queryNumEntries(database, "logs") > 2; i++) Thread.sleep(50);
        assertEquals(0, DatabaseUtils.queryNumEntries(database, "logs", "id = 'old'"));
        assertEquals(2, DatabaseUtils.queryNumEntries(database, "logs"));
    }
}
