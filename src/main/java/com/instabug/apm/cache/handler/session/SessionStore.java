/*
 * Declares the per-session bookkeeping operations: lookups by id, field updates tagged with a sync
 * status, counters for network logs and fragment spans and their dropped counts, and bulk clearing
 * of sessions. Callers in this document use only the two network log counters.
 */
package com.instabug.apm.cache.handler.session;

import com.instabug.apm.cache.model.SessionSnapshot;

import java.util.List;

/**
 * NetworkLogMigrator calls addNetworkLog after a log row is stored and addDroppedNetworkLogs with the
 * number of log rows trimmed from a session.
 */
public interface SessionStore {

    void clearAll();

    void deleteSessionLogs(String id);

    void updateCoreSessionId(int syncStatus, String id);

    boolean hasSession(String id);

    void onFragmentSpansCleared();

    void clearStaleSessions();

    void deleteSessionById(String sessionId);

    void resetTerminations();

    void updateStartedAt(int syncStatus, String sessionId);

    void addFragmentSpans(int count, String sessionId);

    void trimOldSessions();

    /**
     * Called once per stored log, and only when the stored row's result was above 0.
     */
    void addNetworkLog(String sessionId);

    void deleteSession(String sessionId);

    void updateAppVersion(int syncStatus, String sessionId);

    void clearUnsynced();

    void updateDuration(int syncStatus, String sessionId);

    void updateSyncStatus(int syncStatus, String sessionId);

    void addDroppedFragmentSpans(int count, String sessionId);

    void updateVersion(int syncStatus, String id);

    void clearOrphans();

    /**
     * NetworkLogMigrator passes only a positive count, the rows matched by its per-session trim.
     */
    void addDroppedNetworkLogs(int count, String id);

    SessionSnapshot findSession(String id);

    int updateExperiments(List<String> experiments, String sessionId);

    void onComposeSpansCleared();

    void clearPending();
}
