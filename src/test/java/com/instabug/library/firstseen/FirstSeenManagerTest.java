/*
 * Checks that fetching the first-seen time stores it in the SDK preferences from one server
 * answer, and that a second fetch for the same app version sends no further request. The test
 * points NetworkManager's base URL at a local server and counts the requests that server receives.
 */
package com.instabug.library.firstseen;

import android.app.Application;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.Instabug;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.StandInServer;
import com.instabug.library.settings.PreferencesHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirstSeenManagerTest {

    @Test
    public void firstSeenIsStoredFromTheServerAnswerOncePerAppVersion() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Instabug.init(context);
        StandInServer server = new StandInServer();
        NetworkManager.baseUrl = server.url();
        long before = System.currentTimeMillis();
        try {
            FirstSeenManager manager = new FirstSeenManager();
            manager.fetchFirstSeen(context, false);
            SharedPreferences preferences = PreferencesHolder.getInstance().preferences;
            // The fetch finishes off the calling thread, so this polls up to 100 times at 50 ms,
            // about 5 s, until the last app version key appears.
            for (int i = 0; i < 100 && !preferences.contains("instabug_last_app_version"); i++) Thread.sleep(50);

            long firstSeen = preferences.getLong("instabug_app_version_first_seen", -1);
            // The stored time must fall between the moment before the fetch started and now.
            assertTrue(firstSeen >= before && firstSeen <= System.currentTimeMillis());
            // The second fetch uses a new manager, so keeping the count at one can only rest on
            // state kept in the preferences, not in the first manager.
            new FirstSeenManager().fetchFirstSeen(context, false);
            assertEquals(1, server.requestCount);
        } finally {
            server.stop();
        }
    }
}
