package com.instabug.apm.networking.mapping.sessions;

import com.instabug.apm.cache.model.SessionRecord;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the APM session mapper type: writes one feature's data of a session into the session's JSON. */
public interface SessionMapper {
    void addToJson(SessionRecord sessionRecord, JSONObject json) throws JSONException;
}
