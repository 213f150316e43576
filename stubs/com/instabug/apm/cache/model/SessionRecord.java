package com.instabug.apm.cache.model;

import com.instabug.apm.compose.compose_spans.model.ComposeSpansCacheModel;
import com.instabug.apm.uitrace.UiTraceCollector;
import com.instabug.library.model.common.Session;

import java.util.List;

/**
 * Stand-in for the APM session model: a row of apm_session_table, with the feature data loaded for
 * it when the session is mapped to JSON (UI traces, Compose spans, the counters snapshot).
 */
public class SessionRecord implements Session {
    public final String id;
    public final String coreSession;
    public final String os;
    public final String appVersion;
    public final String uuid;
    public final long duration;
    public final long startedAt;
    public final long syncedAt;
    public final String coreSessionVersion;
    public final int terminationCode;
    public List<UiTraceCollector> uiTraces;
    public List<ComposeSpansCacheModel> composeSpans;
    public SessionSnapshot snapshot;

    public SessionRecord(String id, String coreSession, String os, String appVersion, String uuid, long duration,
                         long startedAt, long syncedAt, String coreSessionVersion, int terminationCode) {
        this.id = id;
        this.coreSession = coreSession;
        this.os = os;
        this.appVersion = appVersion;
        this.uuid = uuid;
        this.duration = duration;
        this.startedAt = startedAt;
        this.syncedAt = syncedAt;
        this.coreSessionVersion = coreSessionVersion;
        this.terminationCode = terminationCode;
    }

    @Override
    public String getId() {
        return id;
    }

    /** Web-view traces are not recorded by the APM parts here, so none are among the session's UI traces. */
    public int countWebViewTraces() {
        return 0;
    }
}
