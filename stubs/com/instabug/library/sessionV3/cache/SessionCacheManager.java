package com.instabug.library.sessionV3.cache;

import com.instabug.library.model.v3Session.SessionExperiments;
import com.instabug.library.model.v3Session.V3Session;

import java.util.List;

/** Stand-in for the SDK's session cache: the sessions stored, the active one, and what each session keeps. */
public interface SessionCacheManager {
    /** The sessions stored (all when selection is null), in start order; b is its R8 name. */
    List<V3Session> b(String selection, List<String> selectionArgs);

    V3Session getCurrentSession();

    /** Stores the session, replacing the stored one with its id. */
    void updateSession(V3Session session);

    /** Deletes the session with the id, or the active session when the id is null. */
    void clearSession(String sessionId);

    void insertExperimentsTable(SessionExperiments experiments);

    /** Keeps the feature flags in force now for the current session. */
    void storeFeaturesFlags(long timestamp);
}
