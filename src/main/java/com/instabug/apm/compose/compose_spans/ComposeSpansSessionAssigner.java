/*
 * Loads a session's compose spans from the handler by session id and places them on the session
 * record's composeSpans field. ComposeSpansJsonWriter later reads them from there.
 */
package com.instabug.apm.compose.compose_spans;

import com.instabug.apm.cache.model.SessionRecord;
import com.instabug.apm.compose.compose_spans.handler.ComposeSpansHandler;
import com.instabug.apm.networking.mapping.sessions.SessionFeatureLoader;

import java.util.List;

public final class ComposeSpansSessionAssigner implements SessionFeatureLoader {

    public final ComposeSpansHandler handler;

    public ComposeSpansSessionAssigner(ComposeSpansHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void assignSpans(SessionRecord sessionRecord, String sessionId) {
        List spans = handler.getSpans(sessionId);
        // Replaces any existing value, and stores null if the handler returns null.
        sessionRecord.composeSpans = spans;
    }
}
