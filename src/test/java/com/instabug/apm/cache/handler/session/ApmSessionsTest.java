/*
 * Tests how APM sessions follow the foreground and link to the SDK core's session. The first test
 * sets a store limit of 2, seeds core experiments in preferences and registers a session listener.
 * It then drives one activity through foreground, background and two more foregrounds, reading
 * apm_session_table directly after each step. The second test recreates the activity, as a
 * rotation would, and checks that neither session changes and the APM session stays unterminated.
 */
package com.instabug.apm.cache.handler.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;

import com.instabug.apm.ApmTestSupport;
import com.instabug.apm.cache.handler.experiment.mapping.CommaSeparatedListMapper;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.handler.session.SessionListeners;
import com.instabug.library.internal.utils.stability.handler.exception.ExceptionHandler;
import com.instabug.library.sessionV3.manager.SessionTask;
import com.instabug.library.settings.PreferencesHolder;
import com.instabug.library.tracking.InstabugInternalTrackingDelegate;
import com.instabug.library.util.threading.PoolProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApmSessionsTest {

    @Test
    public void aSessionRunsWhileTheAppIsInTheForegroundGetsTheExperimentsAndOldOnesAreTrimmed() throws Exception {
        // A sessions_store_limit of 2 is what removes the first session once a third has started.
        ApmTestSupport.startWithFeatures("{\"apm\":{\"enabled\":true,\"experiments_enabled\":true,\"sessions_store_limit\":2}}");
        // experiments the host added to the SDK core
        PreferencesHolder.getInstance().editor.putStringSet("ib_experiments", new HashSet<>(Arrays.asList("b,1", "a"))).commit();

        List<String> started = new ArrayList<>();
        SessionListeners.addSessionListener(session -> started.add(session.id));

        // setup brings the activity to the foreground, which starts the APM session reported to
        // the listener and linked to the core session read next.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        String coreSession = InstabugInternalTrackingDelegate.getInstance().getRunningSession().getId();
        String first = ServiceLocator.getSessionHandler().getCurrentSession().id;
        assertEquals(Collections.singletonList(first), started);
        assertEquals(coreSession, ApmTestSupport.queryOne("SELECT core_session_id FROM apm_session_table WHERE session_id = ?", first));
        // -1 is the termination code while the session runs; it becomes 0 once the app goes to the
        // background below.
        assertEquals("-1", ApmTestSupport.queryOne("SELECT termination_code FROM apm_session_table WHERE session_id = ?", first));
        // An empty task is submitted to the same single-thread executor and awaited, so any
        // experiments write queued there earlier has finished.
        PoolProvider.getReturnableSingleThreadExecutor("ApmExperiments").submit(() -> null).get();
        try (Cursor cursor = ApmTestSupport.database().rawQuery("SELECT experiments FROM apm_session_table WHERE session_id = ?", new String[]{first})) {
            cursor.moveToFirst();
            // The decoded order is a then b,1, and the item b,1 keeps its inner comma.
            assertEquals(Arrays.asList("a", "b,1"), new CommaSeparatedListMapper().decode(cursor.getBlob(0)));
        }
        // attached to APM, the experiments stay the core's: its next session still stores them
        new SessionTask(0L, SessionTask.SESSION_TASK_TYPE_EXPERIMENTS).run();
        // The core's experiments row for timestamp 0 holds the same two items as a JSON array.
        assertEquals("[\"a\",\"b,1\"]", ApmTestSupport.queryOne("SELECT experiments FROM session_experiments_table WHERE timestamp = 0"));

        // Stopping the activity ends the session: there is no current session, its code turns to 0
        // and its duration is non-negative.
        screen.pause().stop();
        assertNull(ServiceLocator.getSessionHandler().getCurrentSession());
        assertEquals("0", ApmTestSupport.queryOne("SELECT termination_code FROM apm_session_table WHERE session_id = ?", first));
        assertEquals("1", ApmTestSupport.queryOne("SELECT COUNT(*) FROM apm_session_table WHERE session_id = ? AND duration >= 0", first));

        // Two more foreground periods start the second and third sessions, and with the limit of 2
        // the first row is gone.
        screen.restart().stop().restart();
        String third = ServiceLocator.getSessionHandler().getCurrentSession().id;
        assertEquals("2", ApmTestSupport.queryOne("SELECT COUNT(*) FROM apm_session_table"));
        assertNull(ApmTestSupport.queryOne("SELECT session_id FROM apm_session_table WHERE session_id = ?", first));
        SessionCacheHandler cacheHandler = new SessionCacheHandler(new ExceptionHandler(), ServiceLocator.getApmLogger());
        // The ids here are consecutive numbers: the second session's id is the first's plus one,
        // and getPreviousSession returns it for the third.
        assertEquals(String.valueOf(Long.parseLong(first) + 1), cacheHandler.getPreviousSession(third).id);
    }

    @Test
    public void aScreenRecreatedForARotationKeepsTheCoreAndApmSessions() throws Exception {
        ApmTestSupport.startWithFeatures("{\"apm\":{\"enabled\":true}}");
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        String coreSession = InstabugInternalTrackingDelegate.getInstance().getRunningSession().getId();
        String session = ServiceLocator.getSessionHandler().getCurrentSession().id;
        // recreate tears down and rebuilds the activity, and both ids and the -1 code must survive
        // it.
        screen.recreate();
        assertEquals(coreSession, InstabugInternalTrackingDelegate.getInstance().getRunningSession().getId());
        assertEquals(session, ServiceLocator.getSessionHandler().getCurrentSession().id);
        assertEquals("-1", ApmTestSupport.queryOne("SELECT termination_code FROM apm_session_table WHERE session_id = ?", session));
    }
}
