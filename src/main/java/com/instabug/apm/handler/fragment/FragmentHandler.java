package com.instabug.apm.handler.fragment;

import java.util.List;

/**
 * Removes fragments by id, finds them by session id, and flushes.
 */
public interface FragmentHandler {

    void removeFragment(String id);

    List findFragments(String sessionId);

    void flush();
}
