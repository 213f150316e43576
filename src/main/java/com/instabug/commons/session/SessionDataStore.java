/*
 * Contract for per-session incident bookkeeping: incidents and their counts are recorded under a
 * session id, and sessions are fetched or deleted by lists of ids.
 */
package com.instabug.commons.session;

import com.instabug.commons.models.Incident;

import java.util.List;

public interface SessionDataStore {

    void updateIncidentCount(String sessionId, Incident.Type incidentType, int incidentCount);

    void addIncident(String sessionId, String incidentId, Incident.Type incidentType);

    List getSessions(List sessionIds);

    void deleteSessions(List sessionIds);

    void registerListener(SessionListener listener);
}
