package com.instabug.apm.handler.fragment;

import java.util.List;

/**
 * Attaches this launch's fragment spans to a session, finds them by session id, and flushes.
 */
public interface FragmentHandler {

    void attachFragmentsToSession(String sessionId);

    List findFragments(String sessionId);

    void flush();
}
