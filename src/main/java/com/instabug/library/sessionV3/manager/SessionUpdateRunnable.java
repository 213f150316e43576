/*
 * Writes the current cached session back with its status flipped, or clears the cached session.
 * The update happens only when the runnable was built with updateSession true, a manager instance
 * exists and the cache manager returns a current session. In every other case, including
 * updateSession false, control reaches the clear at the end.
 */
package com.instabug.library.sessionV3.manager;

import com.instabug.library.model.v3Session.V3Session;
import com.instabug.library.sessionV3.cache.SessionCacheManager;

public final class SessionUpdateRunnable implements Runnable {

    public final boolean updateSession;

    public SessionUpdateRunnable(boolean updateSession) {
        this.updateSession = updateSession;
    }

    @Override
    public final void run() {
        // With updateSession false the instance is treated as absent, so the run falls through to
        // clearing the session.
        SessionManager instance = updateSession ? SessionManager.instance : null;
        if (instance != null) {
            final SessionCacheManager cacheManager = SessionManager.getCacheManager();
            V3Session currentSession = cacheManager != null ? cacheManager.getCurrentSession() : null;
            if (currentSession != null) {
                // Store a copy of the current session with its status flag inverted
                final V3Session sess = V3Session.copy(currentSession, null, null, null, false, null, null, 0L, null, !currentSession.status.isActive(), null, 14335);
                SessionManager.getCacheManager().updateSession(sess);
                // Returning here skips the clear below, so a run never both updates and clears.
                return;
            }
        }
        SessionManager.getCacheManager().clearSession(null);
    }
}
