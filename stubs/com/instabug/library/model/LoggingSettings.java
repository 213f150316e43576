package com.instabug.library.model;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the SDK's logging settings: the level from the cached JSON {"level": n}. */
public class LoggingSettings {
    public int level;

    public void parse(String json) throws JSONException {
        level = new JSONObject(json).optInt("level", 0);
    }
}
