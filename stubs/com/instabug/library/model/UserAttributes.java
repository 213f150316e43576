package com.instabug.library.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Stand-in for the SDK's user attributes response: {"ttl": seconds, "attributes": {k: v}}. */
public class UserAttributes {
    private long ttl;
    private Map<String, String> attributesMap;

    public void fromJson(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        ttl = object.optLong("ttl", 0);
        JSONObject attributes = object.optJSONObject("attributes");
        attributesMap = null;
        if (attributes != null) {
            attributesMap = new HashMap<>();
            for (Iterator<String> keys = attributes.keys(); keys.hasNext(); ) {
                String key = keys.next();
                attributesMap.put(key, attributes.getString(key));
            }
        }
    }

    public long getTtl() {
        return ttl;
    }

    public Map<String, String> getAttributesMap() {
        return attributesMap;
    }
}
