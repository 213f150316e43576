/*
 * Checks that network logs inserted through NetworkLogMigrator are stored with their attributes,
 * trimmed to a per-session limit of two, and counted on the session row. Each test starts APM with
 * that limit, sets up an activity, reads the current session, and builds a new migrator over new
 * cache and store objects plus the located configuration provider and session store. Attributes
 * are written first into the dangling attributes table under a log id. The tests expect
 * insertNetworkLog to move them onto the stored log with that id, and read results back through
 * DefaultNetworkLogHandler and plain SQL.
 */
package com.instabug.apm.handler.networklog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;

import com.instabug.apm.ApmTestSupport;
import com.instabug.apm.cache.handler.networklog.NetworkLogCache;
import com.instabug.apm.cache.handler.networklog.NetworkLogMigrator;
import com.instabug.apm.cache.handler.networklog.NetworkLogStore;
import com.instabug.apm.cache.model.SessionRecord;
import com.instabug.apm.di.ApmDependencies;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.model.APMNetworkLog;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkLogsTest {
    private SessionRecord session;
    private NetworkLogMigrator migrator;

    @Before
    public void startSession() throws Exception {
        // The network_logs_session_limit of two is the cap that the first test trims against.
        ApmTestSupport.startWithFeatures("{\"apm\":{\"enabled\":true,\"network_logs_session_limit\":2}}");
        Robolectric.buildActivity(Activity.class).setup();
        // The session read here is the one every insert below is filed under.
        session = ServiceLocator.getSessionHandler().getCurrentSession();
        migrator = new NetworkLogMigrator(new NetworkLogCache(new ApmDependencies()), new NetworkLogStore(new ApmDependencies()),
                ServiceLocator.getApmConfigurationProvider(), ServiceLocator.getSessionStore());
    }

    /**
     * Builds a completed GET log with a fixed 120 duration, a 200 response and a captured W3C
     * trace id, so only the id and URL vary between calls; the id is what dangling attributes are
     * matched on.
     */
    private static APMNetworkLog log(long id, String url) {
        APMNetworkLog log = new APMNetworkLog();
        log.id = id;
        log.url = url;
        log.method = "GET";
        log.totalDuration = 120;
        log.responseCode = 200;
        log.w3cTraceIdCaptured = true;
        log.capturedW3cTraceId = "00-abc-def-01";
        return log;
    }

    /** An attribute the host set on a request before its log was stored. */
    private static void danglingAttribute(long logId, String key, String value) {
        ContentValues values = new ContentValues();
        // The log id is stored as text in trace_id, and the tests expect the attribute to follow
        // whichever inserted log carries that id.
        values.put("trace_id", String.valueOf(logId));
        values.put("attribute_key", key);
        values.put("attribute_value", value);
        ApmTestSupport.database().e("dangling_apm_network_traces_attributes", values);
    }

    @Test
    public void logsAreStoredWithTheirAttributesAndTrimmedPerSession() {
        // The attribute targets log 9, the last of the three inserted, so it must outlive the
        // trimming to be found afterwards.
        danglingAttribute(9, "plan", "team");
        migrator.insertNetworkLog(log(7, "https://api.example/courses"), session);
        migrator.insertNetworkLog(log(8, "https://api.example/users/me"), session);
        migrator.insertNetworkLog(log(9, "https://api.example/lectures"), session);

        // Three inserts against a limit of two leave two logs: the users/me log first and the
        // lectures log second, with the courses log (id 7) gone. The session row then counts 3 in
        // total and 1 dropped.
        List<APMNetworkLog> logs = new DefaultNetworkLogHandler().getCompletedNetworkLogs(session.id);
        assertEquals(2, logs.size());
        assertEquals("https://api.example/users/me", logs.get(0).getUrl());
        assertEquals(Boolean.TRUE, logs.get(1).isW3cTraceIdCaptured());
        assertEquals("00-abc-def-01", logs.get(1).getCapturedW3cTraceId());
        assertEquals("3", ApmTestSupport.queryOne("SELECT network_logs_total FROM apm_session_table WHERE session_id = ?", session.id));
        assertEquals("1", ApmTestSupport.queryOne("SELECT network_logs_dropped FROM apm_session_table WHERE session_id = ?", session.id));
        // The inner select finds the stored log by its URL, so this passes only if the attribute
        // was moved under that stored log's id.
        assertEquals("team", ApmTestSupport.queryOne("SELECT attribute_value FROM apm_network_traces_attributes WHERE trace_id = "
                + "(SELECT log_id FROM apm_network_log WHERE url = ?) AND attribute_key = 'plan'", "https://api.example/lectures"));
    }

    @Test
    public void aLogKeepsAtMostFiveAttributes() {
        // Six attributes go to log 7, one more than the expected cap, and the count after the
        // insert shows five were kept.
        for (int i = 1; i <= 6; i++) danglingAttribute(7, "key" + i, "value" + i);
        migrator.insertNetworkLog(log(7, "https://api.example/courses"), session);
        assertEquals("5", ApmTestSupport.queryOne("SELECT COUNT(*) FROM apm_network_traces_attributes"));
    }
}
