/*
 * Callback contract for session state, enabled flag and duration changes.
 */
package com.instabug.library.sessionV3.manager;

public interface SessionListener {
    void onStateChanged(int state);

    void onEnabledChanged(boolean enabled);

    void onDurationChanged(long value);
}
