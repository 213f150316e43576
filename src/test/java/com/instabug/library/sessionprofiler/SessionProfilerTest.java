/*
 * Runs the session profiler through one whole session on Robolectric. It first fakes the battery,
 * network and memory readings in the shadowed system services, then starts the SDK core and opens
 * an activity. It polls until the profiler's timeline gains a memory sample and checks the newest
 * battery, network, orientation and memory entries. Then it reports the process as cached,
 * destroys the activity and polls until the profiler's started flag clears. The profiler singleton
 * and its timeline are read directly through their package-visible fields.
 */
package com.instabug.library.sessionprofiler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.os.Process;

import com.instabug.library.Instabug;
import com.instabug.library.sessionprofiler.model.timeline.BatteryTimelineEntry;
import com.instabug.library.sessionprofiler.model.timeline.ResourceUsageEntry;
import com.instabug.library.sessionprofiler.model.timeline.SessionProfilerTimeline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Collections;

/** The session profiler as the SDK core starts it: with each session, sampling the host's state every second. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionProfilerTest {

    @Test
    public void aSessionIsProfiledFromTheHostsStateUntilItEnds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is sticky, so the profiler can read the battery state whenever it samples.
        // A level of 90 on a scale of 200 gives the 45 percent asserted below.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 90).putExtra(BatteryManager.EXTRA_SCALE, 200)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Shifting by 20 multiplies by 1048576, so these are 4096 and 1024 MiB in bytes. The
        // assertions expect 3072 used and 4096 total, which means the entries are in MiB and used
        // is total minus available.
        memory.totalMem = 4096L << 20;
        memory.availMem = 1024L << 20;
        shadowOf(activityManager).setMemoryInfo(memory);
        Instabug.init(app);
        SessionProfiler profiler = SessionProfiler.getInstance();
        SessionProfilerTimeline timeline = profiler.timeline;
        // The wait below compares the memory list against this count, so it ends only once a
        // sample is added after this point.
        int before = timeline.getBattery().size();

        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // Sampling runs on its own schedule, not on the test thread, so this polls for at most 200
        // × 25 ms = 5 s.
        for (int i = 0; i < 200 && timeline.getMemory().size() <= before; i++) Thread.sleep(25);
        assertTrue(profiler.started.get());
        // Each list grows in time order, so its last element is the newest sample.
        BatteryTimelineEntry battery = timeline.getBattery().get(timeline.getBattery().size() - 1);
        assertEquals(45f, battery.getLevel(), 0.01f);
        assertFalse(battery.getCharging());
        assertEquals("WiFi", timeline.getNetwork().get(timeline.getNetwork().size() - 1).getType());
        assertEquals("portrait", timeline.getOrientation().get(timeline.getOrientation().size() - 1).getOrientation());
        ResourceUsageEntry used = timeline.getMemory().get(timeline.getMemory().size() - 1);
        assertEquals(3072, used.getUsed());
        assertEquals(4096, used.getTotal());

        activity.pause();
        // Before the activity stops, the app's own process is listed with cached importance, so
        // the stop is seen with the app out of the foreground.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(activityManager).setProcesses(Collections.singletonList(process));
        activity.stop().destroy();
        // The same 5 s bound applies while waiting for the profiler to turn itself off.
        for (int i = 0; i < 200 && profiler.started.get(); i++) Thread.sleep(25);
        assertFalse(profiler.started.get());
    }
}
