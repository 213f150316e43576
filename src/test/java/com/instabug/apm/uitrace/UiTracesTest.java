/*
 * Checks that an activity shown and then paused becomes one UI trace of the current session, and
 * that nothing is recorded when the features leave UI traces off. The helper starts APM with the
 * given features and runs an activity through setup and pause. It then waits on the named ordered
 * executor before reading traces from the repository for the current session. The first test also
 * maps the session to JSON and checks the trace under "uis".
 */
package com.instabug.apm.uitrace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.instabug.apm.ApmTestSupport;
import com.instabug.apm.cache.model.SessionRecord;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.uitrace.di.UiTraceModule;
import com.instabug.library.util.threading.PoolProvider;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UiTracesTest {

    private static List<UiTraceCollector> tracesOfAScreenShownAndLeft(String features) throws Exception {
        ApmTestSupport.startWithFeatures(features);
        Robolectric.buildActivity(Activity.class).setup().pause();
        CountDownLatch done = new CountDownLatch(1);
        // The countdown is queued on the same named executor after the pause, so once it runs, the
        // trace work the pause queued there earlier is expected to be done. The ten second await
        // fails the test instead of hanging.
        PoolProvider.getInstance("ui-traces-ordered-executor").execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return UiTraceModule.INSTANCE.getTraceRepository().getTraces(ServiceLocator.getSessionHandler().getCurrentSession().id);
    }

    @Test
    public void aScreenShownAndLeftIsRecordedAsAUiTraceOfTheSession() throws Exception {
        List<UiTraceCollector> traces = tracesOfAScreenShownAndLeft("{\"apm\":{\"enabled\":true,\"ui_traces_enabled\":true}}");
        assertEquals(1, traces.size());
        // The trace is named by the activity's simple class name; the duration only has to be
        // non-negative because setup and pause run back to back.
        assertEquals("Activity", traces.get(0).name);
        assertTrue(traces.get(0).durationMicros >= 0);

        SessionRecord session = ServiceLocator.getSessionHandler().getCurrentSession();
        // Both fields are filled in by hand before mapping: the traces from the repository and the
        // snapshot from the session store.
        session.uiTraces = traces;
        session.snapshot = ServiceLocator.getSessionStore().findSession(session.id);
        JSONObject json = new JSONObject();
        ServiceLocator.getSessionMapper().addToJson(session, json);
        JSONObject uiTraces = json.getJSONObject("uis");
        // Traces land in the "uil" array under "uis" with the screen name under "n", and no "dcsl"
        // key is expected for this session.
        assertEquals("Activity", uiTraces.getJSONArray("uil").getJSONObject(0).getString("n"));
        assertFalse(uiTraces.has("dcsl"));
    }

    @Test
    public void noUiTraceIsRecordedWhileUiTracingIsOff() throws Exception {
        assertEquals(0, tracesOfAScreenShownAndLeft("{\"apm\":{\"enabled\":true}}").size());
    }
}
