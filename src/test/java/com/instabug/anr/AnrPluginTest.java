/*
 * Robolectric tests that a blocked main looper is reported as an ANR to a local server. Each test
 * points NetworkManager at a fresh server and starts the SDK with the anr feature on. It then
 * sleeps on the test thread for longer than AnrDetectorThread.THRESHOLD_MS and waits until the
 * server holds one ANR. The second test marks the process as cached before starting and only
 * afterwards brings it to the foreground. processImportance sets the importance by handing
 * ActivityManager's shadow a single process entry.
 */
package com.instabug.anr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import com.instabug.anr.cache.AnrCacheManager;
import com.instabug.crash.CrashReportingTest;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.StandInServer;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnrPluginTest {

    @Test
    public void anrIsReportedWhenTheMainLooperIsBlockedPastItsThreshold() throws Exception {
        StandInServer server = new StandInServer();
        // Set before starting so reports go to this server; the finally block stops it even when
        // an assertion fails.
        NetworkManager.baseUrl = server.url();
        try {
            CrashReportingTest.startWithFeatures(server, "{\"crashes\":{\"anr\":true}}");
            // The test body runs on the main thread, so this sleep is what blocks the main looper,
            // 1500 ms beyond the detector's threshold.
            Thread.sleep(AnrDetectorThread.THRESHOLD_MS + 1500);
            CrashReportingTest.waitFor(() -> server.crashes.anrs.size() == 1);
            JSONObject error = server.crashes.anrs.get(0).getJSONObject("details").getJSONObject("error");
            assertEquals("ANRError", error.getString("name"));
            // The captured stack is the main thread's, which is inside this test method while it
            // sleeps.
            assertTrue(error.getString("exception").contains("anrIsReportedWhenTheMainLooperIsBlockedPastItsThreshold"));
            assertEquals("foreground", server.crashes.anrs.get(0).getJSONObject("state").getString("app_status"));
            // Waits until the ANR cache is empty once the report has reached the server.
            CrashReportingTest.waitFor(() -> AnrCacheManager.retrieve().isEmpty());

            // Runs queued main-looper work, then restarts with anr false, so the test ends with
            // detection turned off.
            shadowOf(Looper.getMainLooper()).idle();
            CrashReportingTest.startWithFeatures(server, "{\"crashes\":{\"anr\":false}}");
        } finally {
            server.stop();
        }
    }

    @Test
    public void anAppStartedInTheBackgroundDetectsAnrsOnceItComesToTheForeground() throws Exception {
        StandInServer server = new StandInServer();
        NetworkManager.baseUrl = server.url();
        try {
            // Cached importance makes the app start as a background process.
            processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
            CrashReportingTest.startWithFeatures(server, "{\"crashes\":{\"anr\":true}}");
            processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
            // The activity is set up after the switch to foreground, and the ANR is still expected
            // even though detection began in the background.
            Robolectric.buildActivity(Activity.class).setup();
            Thread.sleep(AnrDetectorThread.THRESHOLD_MS + 1500);
            CrashReportingTest.waitFor(() -> server.crashes.anrs.size() == 1);
        } finally {
            server.stop();
        }
    }

    private static void processImportance(int importance) {
        Application app = RuntimeEnvironment.getApplication();
        // The list the shadow returns holds only this entry, carrying the app's own package and
        // pid.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }
}
