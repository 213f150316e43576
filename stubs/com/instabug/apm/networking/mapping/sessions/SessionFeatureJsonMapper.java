package com.instabug.apm.networking.mapping.sessions;

import com.instabug.apm.cache.model.SessionRecord;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the APM session feature JSON type: writes a feature's spans and counts into the session's JSON. */
public interface SessionFeatureJsonMapper {
    void writeSpanCounts(SessionRecord sessionRecord, JSONObject sessionJson) throws JSONException;
}
