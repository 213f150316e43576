/*
 * Tests which execution traces reach a session's JSON and which are deleted as unfinished. Rows
 * are written straight into execution_traces, its attributes table and dangling_execution_traces.
 * Session 1 gets one finished and one unfinished trace, and session 2 gets one finished trace.
 */
package com.instabug.apm.handler.executiontraces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentValues;

import com.instabug.apm.ApmTestSupport;
import com.instabug.apm.networking.mapping.executiontraces.ExecutionTraceMapper;

import java.util.Collections;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExecutionTracesTest {

    /** A trace row as the execution-trace recorder (not in this tree) writes it; -1 is a trace not ended. */
    private static long trace(String table, String session, String name, long duration) {
        ContentValues values = new ContentValues();
        // A null session leaves the column out, as for the dangling row.
        if (session != null) values.put("session_id", session);
        values.put("name", name);
        // Every row starts at 1000, the st value in the expected JSON.
        values.put("start_time", 1000);
        values.put("duration", duration);
        return ApmTestSupport.database().e(table, values);
    }

    @Test
    public void finishedTracesOfASessionMapToJsonAndUnfinishedOnesAreDropped() throws Exception {
        ApmTestSupport.startWithFeatures("{\"apm\":{\"enabled\":true}}");
        long checkout = trace("execution_traces", "1", "checkout", 250);
        ContentValues attribute = new ContentValues();
        // The value trace returned for the checkout row links this attribute to it.
        attribute.put("trace_id", checkout);
        attribute.put("attribute_key", "plan");
        attribute.put("attribute_value", "team");
        ApmTestSupport.database().e("execution_traces_attributes", attribute);
        trace("execution_traces", "1", "sync", -1);
        trace("execution_traces", "2", "search", 80);
        trace("dangling_execution_traces", null, "launch", -1);

        DefaultExecutionTraceHandler handler = new DefaultExecutionTraceHandler();
        // Only checkout is mapped: sync has -1 and search belongs to session 2. Its attribute
        // shows under att, and bg is false.
        JSONArray json = (JSONArray) new ExecutionTraceMapper().map(handler.getCompletedExecutionTraces("1"));
        assertEquals("[{\"n\":\"checkout\",\"st\":1000,\"dmus\":250,\"att\":{\"plan\":\"team\"},\"bg\":false}]", json.toString());
        // An empty list maps to null, not to an empty array.
        assertNull(new ExecutionTraceMapper().map(Collections.emptyList()));

        handler.deleteUnfinishedExecutionTraces();
        // Two rows are left, checkout and search, while sync and the dangling launch row are
        // deleted.
        assertEquals("2", ApmTestSupport.queryOne("SELECT COUNT(*) FROM execution_traces"));
        assertEquals("0", ApmTestSupport.queryOne("SELECT COUNT(*) FROM dangling_execution_traces"));
    }
}
