package com.instabug.apm.handler.session;

import com.instabug.apm.cache.model.SessionRecord;

/** Stand-in for the APM session listener type: told of each APM session started. */
public interface SessionListener {
    void onNewSessionStarted(SessionRecord session);
}
