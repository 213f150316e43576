package com.instabug.apm.cache.handler.session;

import com.instabug.apm.cache.model.SessionSnapshot;

import java.util.List;

/**
 * NetworkLogMigrator calls closeSession after a log row is stored and markTerminated with the
 * number of log rows trimmed from a session.
 */
public interface SessionStore {

    void clearAll();

    void deleteSessionLogs(String id);

    void updateCoreSessionId(int syncStatus, String id);

    boolean hasSession(String id);

    void deleteAll();

    void clearStaleSessions();

    void deleteSessionById(String sessionId);

    void resetTerminations();

    void updateStartedAt(int syncStatus, String sessionId);

    void updateOs(int syncStatus, String sessionId);

    void trimOldSessions();

    void closeSession(String sessionId);

    void deleteSession(String sessionId);

    void updateAppVersion(int syncStatus, String sessionId);

    void clearUnsynced();

    void updateDuration(int syncStatus, String sessionId);

    void updateSyncStatus(int syncStatus, String sessionId);

    void updateUuid(int syncStatus, String sessionId);

    void updateVersion(int syncStatus, String id);

    void clearOrphans();

    /**
     * NetworkLogMigrator passes the count of log rows deleted for session id, only when that count
     * is positive.
     */
    void markTerminated(int totalRemaining, String id);

    SessionSnapshot findSession(String id);

    int updateExperiments(List<String> experiments, String sessionId);

    void onComposeSpansCleared();

    void clearPending();
}
