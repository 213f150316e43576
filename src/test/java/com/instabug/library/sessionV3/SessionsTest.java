/*
 * Drives activities through Robolectric lifecycles after Instabug.init and checks the V3 sessions
 * the SDK stores. The cases are: one session started and ended per visit, ending a session a
 * previous process left active, one session across activity switches, lost experiments counted
 * past the store limit, and store rating dialogs recorded only for apps installed from the Play
 * Store. The app's foreground state is set through the shadow ActivityManager's process list:
 * foreground before init, cached just before the last activity stops. Session writes happen off
 * the test thread, so results are polled with waitFor.
 */
package com.instabug.library.sessionV3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Process;

import com.instabug.crash.CrashReportingTest;
import com.instabug.library.Instabug;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.StandInServer;
import com.instabug.library.settings.PreferencesHolder;
import com.instabug.library.model.v3Session.V3Session;
import com.instabug.library.sessionV3.cache.SessionV3Cache;
import com.instabug.library.sessionV3.manager.SessionManager;
import com.instabug.library.util.threading.PoolProvider;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.Supplier;

/** Sessions V3 as the SDK core starts them: from the host's activity lifecycle once Instabug.init has run. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionsTest {
    /** The store's own rating dialog activity, by its class name. */
    public static class PlayCoreDialogWrapperActivity extends Activity {
    }

    /**
     * Set before each test; processImportance needs its package name and system services.
     */
    private Application app;

    @Before
    public void startCore() {
        app = RuntimeEnvironment.getApplication();
        // Set before init, so the SDK sees a foreground process from the start.
        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        Instabug.init(app);
    }

    /** The system's view of this process, as a device gives it. */
    private void processImportance(int importance) {
        // One entry for this package and pid; setProcesses replaces the whole list, so each call
        // overrides the previous importance.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** The last activity goes: the system moves the process to the background. */
    private void closeApp(ActivityController<? extends Activity> activity) {
        // Mirrors a device: the process reads as backgrounded once the last activity is paused, so
        // by its stop the importance is already cached.
        activity.pause();
        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        activity.stop().destroy();
    }

    /**
     * Returns the first non-null value, trying 200 times 25 ms apart, about 5 s, and returns null
     * if none came.
     */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            T result = value.get();
            if (result != null) return result;
            Thread.sleep(25);
        }
        return null;
    }

    /**
     * Waits for the query on "active = 0" to return a non-empty list and gives its first session,
     * or null after waitFor's limit.
     */
    private static V3Session endedSession() throws InterruptedException {
        return waitFor(() -> {
            List<V3Session> sessions = SessionV3Cache.INSTANCE.b("active = 0", null);
            return sessions.isEmpty() ? null : sessions.get(0);
        });
    }

    @Test
    public void aSessionStartedAndEndedIsStored() throws Exception {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // Setting up the first activity is what starts the session.
        V3Session started = waitFor(SessionV3Cache.INSTANCE::getCurrentSession);
        assertNotNull(started);
        assertTrue(started.status.isActive());

        closeApp(activity);
        V3Session ended = endedSession();
        assertNotNull(ended);
        // The ended row must be the same session, updated in place rather than stored anew.
        assertEquals(started.id, ended.id);
        assertFalse(ended.status.isActive());
        assertTrue(ended.duration >= 0);
        assertNull(SessionV3Cache.INSTANCE.getCurrentSession());
    }

    @Test
    public void aSessionTheLastProcessLeftActiveIsEndedAndTheNextLaunchStartsItsOwn() throws Exception {
        PoolProvider.e("v3-session-executor").a(() -> null);
        // the last process ended (a crash) with its session still active; this one holds none
        SessionV3Cache.INSTANCE.updateSession(new V3Session("last-launch", 1L, 0, V3Session.Status.ACTIVE, null));
        // With no session in memory, the active stored row can only belong to the last process,
        // and the start must end it.
        SessionManager.currentSession = null;
        Robolectric.buildActivity(Activity.class).setup();
        V3Session started = waitFor(() -> {
            V3Session current = SessionV3Cache.INSTANCE.getCurrentSession();
            // Only a session with another id counts, since the seeded one is also active until it
            // is ended.
            return current != null && !current.id.equals("last-launch") ? current : null;
        });
        assertNotNull(started);
        // The seeded session is looked up by its id and must have been marked inactive.
        assertFalse(SessionV3Cache.INSTANCE.b("session_id = ?", Collections.singletonList("last-launch")).get(0).status.isActive());
    }

    @Test
    public void anActivityOpenedOverAnotherKeepsTheSessionWhateverTheProcessImportance() throws Exception {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        V3Session started = waitFor(SessionV3Cache.INSTANCE::getCurrentSession);
        // The importance stays cached for the whole switch, so only the activity order can keep
        // the session alive.
        processImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        first.pause();
        // This is Android's order when one activity opens over another: the first pauses, the
        // second starts and resumes, then the first stops; the return reverses it.
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.stop();
        second.pause();
        first.restart().resume();
        second.stop().destroy();

        closeApp(first);
        endedSession();
        List<V3Session> sessions = SessionV3Cache.INSTANCE.b(null, null);
        // Exactly one stored session carrying the first id: the switches neither ended it nor
        // started another.
        assertEquals(1, sessions.size());
        assertEquals(started.id, sessions.get(0).id);
    }

    @Test
    public void experimentsPastTheStoreLimitAreCountedAsLostInTheSession() throws Exception {
        HashSet<String> experiments = new HashSet<>();
        // Twelve ids, expa to expl.
        for (int i = 0; i < 12; i++) experiments.add("exp" + (char) ('a' + i));
        // experiments the host added to the SDK core, then the backend's limit with the features the start fetches
        PreferencesHolder.getInstance().editor.putStringSet("ib_experiments", experiments).commit();
        StandInServer server = new StandInServer();
        NetworkManager.baseUrl = server.url();
        try {
            // The start fetches features with a limit of 10, and the server is stopped once it
            // returns.
            CrashReportingTest.startWithFeatures(server, "{\"experiments_limit\":10}");
        } finally {
            server.stop();
        }
        Robolectric.buildActivity(Activity.class).setup();
        // The table may not exist while session writes are pending, so a query error counts as no
        // row and polling continues.
        String stored = waitFor(() -> {
            try (Cursor cursor = DatabaseManager.getInstance().openDatabase().database.rawQuery(
                    "SELECT experiments, lost_count FROM session_experiments_table", null)) {
                return cursor.moveToFirst() ? cursor.getString(0) + " lost " + cursor.getInt(1) : null;
            } catch (RuntimeException e) {
                return null;
            }
        });
        // 12 experiments against a limit of 10: ten are stored and 12 − 10 = 2 are counted as
        // lost.
        assertEquals("[\"expa\",\"expb\",\"expc\",\"expd\",\"expe\",\"expf\",\"expg\",\"exph\",\"expi\",\"expj\"] lost 2", stored);
    }

    /**
     * Shows the rating dialog activity over a host activity, closes it, then ends the session.
     * Returns the current session once its rating-dialog data is set, or null if that never
     * happens within waitFor's limit.
     */
    private V3Session showAndCloseRatingDialog() throws Exception {
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        waitFor(SessionV3Cache.INSTANCE::getCurrentSession);
        host.pause();
        ActivityController<PlayCoreDialogWrapperActivity> dialog =
                Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class).setup();
        host.stop();
        // Keeps the dialog in front for at least 20 ms, which the dialog_duration lower bound of
        // 20_000 relies on.
        Thread.sleep(20);
        dialog.pause();
        host.restart().resume();
        dialog.stop().destroy();
        V3Session withDialog = waitFor(() -> {
            V3Session current = SessionV3Cache.INSTANCE.getCurrentSession();
            return current != null && current.ratingDialogDetection != null ? current : null;
        });
        // The app is closed even when no dialog data appeared, so each test leaves no active
        // session behind.
        closeApp(host);
        endedSession();
        return withDialog;
    }

    @Test
    public void aStoreRatingDialogShownAndClosedIsStoredInTheSession() throws Exception {
        // Both installer fields name the Play Store's package.
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        V3Session session = showAndCloseRatingDialog();
        assertNotNull(session);
        JSONObject data = new JSONObject(session.ratingDialogDetection);
        assertTrue(data.getLong("dialog_duration") >= 20_000);
        assertTrue(data.getLong("total_duration") > 0);
        // No keyboard was shown, so its duration is absent.
        assertTrue(data.isNull("keyboard_duration"));
    }

    @Test
    public void aRatingDialogOfAnAppNotFromThePlayStoreIsNotStored() throws Exception {
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.example.store", "com.example.store");
        // With another installer the dialog is not recorded, so the helper's wait gives up and
        // returns null.
        assertNull(showAndCloseRatingDialog());
    }
}
