/*
 * Tests how fragment spans of the current launch are attached to an APM session under the
 * configured limits, and then flushed. Rows are written straight into apm_fragment_spans and
 * apm_fragment_spans_events. One span comes from another launch and three from
 * FragmentCacheStore.LAUNCH_ID. They are attached with a limit of 2 spans per session and 2 events
 * per span.
 */
package com.instabug.apm.handler.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;

import com.instabug.apm.ApmTestSupport;
import com.instabug.apm.cache.handler.fragments.FragmentCacheStore;
import com.instabug.apm.cache.handler.fragments.FragmentSessionCache;
import com.instabug.apm.cache.model.FragmentSessionModel;
import com.instabug.apm.di.ServiceLocator;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FragmentSpansTest {

    /** A dangling span row with its events, as the fragment-span recorder (not in this tree) stores it. */
    private static void span(String launchId, String name, int events) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("launch_id", launchId);
        values.put("start_time", 100);
        values.put("duration", 30);
        // The value returned for the span row becomes each event's fragment_id.
        long id = ApmTestSupport.database().e("apm_fragment_spans", values);
        // Event i starts at 100 + i and lasts 5.
        for (int i = 0; i < events; i++) {
            ContentValues event = new ContentValues();
            event.put("fragment_id", id);
            event.put("name", "event" + i);
            event.put("start_time", 100 + i);
            event.put("duration", 5);
            ApmTestSupport.database().e("apm_fragment_spans_events", event);
        }
    }

    @Test
    public void thisLaunchsSpansJoinTheSessionUpToTheLimitsAndAreFlushed() throws Exception {
        ApmTestSupport.startWithFeatures("{\"apm\":{\"enabled\":true,\"fragment_spans_session_limit\":2,\"fragment_span_events_limit\":2}}");
        Robolectric.buildActivity(Activity.class).setup();
        String session = ServiceLocator.getSessionHandler().getCurrentSession().id;
        span("an earlier launch", "OldFragment", 1);
        // A span with no events, which is not among the attached ones.
        span(FragmentCacheStore.LAUNCH_ID, "CoursesFragment", 0);
        span(FragmentCacheStore.LAUNCH_ID, "SearchFragment", 1);
        span(FragmentCacheStore.LAUNCH_ID, "LectureFragment", 3);

        FragmentSpansHandlerImpl handler = new FragmentSpansHandlerImpl(new FragmentCacheStore(), new FragmentSessionCache(),
                ServiceLocator.getSessionStore(), ServiceLocator.getApmConfigurationProvider(), ServiceLocator.getApmLogger());
        handler.attachFragmentsToSession(session);
        List<FragmentSessionModel> spans = handler.findFragments(session);
        // With a limit of 2, SearchFragment and LectureFragment are kept and CoursesFragment is
        // left out.
        assertEquals(2, spans.size());
        assertEquals("SearchFragment", spans.get(0).name);
        assertEquals(1, spans.get(0).fragments.size());
        assertEquals("LectureFragment", spans.get(1).name);
        // LectureFragment's three events are cut to the events limit of 2.
        assertEquals(2, spans.get(1).fragments.size());
        // The span from the other launch is deleted rather than attached.
        assertEquals("0", ApmTestSupport.queryOne("SELECT COUNT(*) FROM apm_fragment_spans WHERE name = 'OldFragment'"));
        // The total counts this launch's three spans, and dropped counts the one left out.
        assertEquals("3", ApmTestSupport.queryOne("SELECT fragment_spans_total FROM apm_session_table WHERE session_id = ?", session));
        assertEquals("1", ApmTestSupport.queryOne("SELECT fragment_spans_dropped FROM apm_session_table WHERE session_id = ?", session));

        // flush removes the session's spans and resets its fragment_spans_total to 0.
        handler.flush();
        assertEquals(0, handler.findFragments(session).size());
        assertEquals("0", ApmTestSupport.queryOne("SELECT fragment_spans_total FROM apm_session_table WHERE session_id = ?", session));
    }
}
