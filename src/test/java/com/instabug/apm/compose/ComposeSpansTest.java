/*
 * Tests Compose span configuration, the move of span rows into a session's JSON, and composable
 * name mapping. The first test enables composables, starts a session, stores two span rows and
 * sets the session's span counters by SQL. It then assigns the spans, rereads the snapshot and
 * checks the cps JSON. clear empties the table and the counters, and a restart without composables
 * turns the feature off.
 */
package com.instabug.apm.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.instabug.apm.ApmTestSupport;
import com.instabug.apm.cache.model.SessionRecord;
import com.instabug.apm.compose.compose_spans.ComposeSpansServiceLocator;
import com.instabug.apm.compose.compose_spans.model.ComposeSpansCacheModel;
import com.instabug.apm.compose.compose_spans.model.transform.ComposableTraceNameMapper;
import com.instabug.apm.compose.compose_spans.model.transform.ComposeSpansContentValuesMapper;
import com.instabug.apm.di.ServiceLocator;

import kotlin.Pair;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComposeSpansTest {

    /** A span row as the Compose instrumentation (not in this tree) stores it. */
    private static void span(String sessionId, ComposeSpansCacheModel span) {
        // Row values come from ComposeSpansContentValuesMapper, applied to the model paired with
        // the session id.
        ApmTestSupport.database().e("apm_compose_spans", new ComposeSpansContentValuesMapper().map(new Pair<>(span, sessionId)));
    }

    @Test
    public void theConfigurationIsKeptAndASessionsSpansAreWrittenToItsJson() throws Exception {
        ApmTestSupport.startWithFeatures("{\"apm\":{\"enabled\":true,\"ui_traces_enabled\":true,"
                + "\"composables\":{\"enabled\":true,\"screen_loading_enabled\":true}}}");
        assertTrue(ComposeSpansServiceLocator.getConfiguration().isComposeSpansEnabled());
        Robolectric.buildActivity(Activity.class).setup();
        SessionRecord session = ServiceLocator.getSessionHandler().getCurrentSession();
        // The second argument is the stage list copied into stgs; true, 5000 and 40 appear as isl,
        // st and dmus in the JSON below.
        span(session.id, new ComposeSpansCacheModel("Home", "[{\"n\":\"measure\",\"d\":12}]", true, 5000, 40));
        // A span with empty stages, which does not appear in cl below.
        span(session.id, new ComposeSpansCacheModel("Empty", "", false, 6000, 10));
        // The counters are set by SQL before assignment, and the expected JSON then carries dcsl 1
        // and dcrl 1.
        ApmTestSupport.database().execSQL("UPDATE apm_session_table SET compose_spans_total = 4, compose_spans_dropped = 1");

        ComposeSpansServiceLocator.getSessionAssigner().assignSpans(session, session.id);
        // The snapshot is reread after assignSpans, so writeSpanCounts sees what was stored.
        session.snapshot = ServiceLocator.getSessionStore().findSession(session.id);
        JSONObject json = new JSONObject();
        ComposeSpansServiceLocator.getJsonWriter().writeSpanCounts(session, json);
        assertEquals("{\"dcsl\":1,\"dcrl\":1,\"cl\":[{\"n\":\"Home\",\"isl\":true,\"st\":5000,\"dmus\":40,"
                + "\"stgs\":[{\"n\":\"measure\",\"d\":12}]}]}", json.getJSONObject("cps").toString());

        // clear removes both the span rows and the session's compose_spans_total.
        ComposeSpansServiceLocator.getHandler().clear();
        assertEquals("0", ApmTestSupport.queryOne("SELECT COUNT(*) FROM apm_compose_spans"));
        assertEquals("0", ApmTestSupport.queryOne("SELECT compose_spans_total FROM apm_session_table"));

        ApmTestSupport.startWithFeatures("{\"apm\":{\"enabled\":true,\"ui_traces_enabled\":true}}");
        assertFalse(ComposeSpansServiceLocator.getConfiguration().isComposeSpansEnabled());
    }

    @Test
    public void composableNamesAreTrimmedCutTo150AndBlankOnesRefused() throws Exception {
        ApmTestSupport.startWithFeatures("{}");
        ComposableTraceNameMapper names = new ComposableTraceNameMapper(ServiceLocator.getApmLogger());
        assertEquals("Home", names.map("  Home "));
        // A 200-character name is cut to 150 and an all-space one maps to null.
        assertEquals(150, names.map(new String(new char[200]).replace('\0', 'c')).length());
        assertNull(names.map("   "));
    }
}
