package com.instabug.apm.cache.handler.session;

import com.instabug.apm.cache.model.SessionRecord;

/** Stand-in for the APM session cache type: terminates, updates and looks back at stored sessions. */
public interface SessionCacheExecutor {
    int updateSessionTermination(int termCode, String coreSessionId, long duration);

    int updateSession(SessionRecord session);

    SessionRecord getPreviousSession(String currentSessionId);
}
