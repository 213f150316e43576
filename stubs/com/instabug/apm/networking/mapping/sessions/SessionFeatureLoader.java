package com.instabug.apm.networking.mapping.sessions;

import com.instabug.apm.cache.model.SessionRecord;

/** Stand-in for the APM session feature loader type: loads a feature's stored spans onto a session. */
public interface SessionFeatureLoader {
    void assignSpans(SessionRecord sessionRecord, String sessionId);
}
