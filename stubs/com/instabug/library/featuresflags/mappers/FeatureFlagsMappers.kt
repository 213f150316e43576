package com.instabug.library.featuresflags.mappers

import org.json.JSONArray
import org.json.JSONObject

/** Stand-in for the SDK's mapper: [{"key": k, "value": v}, ...] becomes {k: v, ...}. */
fun JSONArray.toFeaturesFlagsJsonObject(): JSONObject = JSONObject().also { result ->
    for (i in 0 until length()) {
        val flag = getJSONObject(i)
        result.put(flag.getString("key"), flag.opt("value") ?: JSONObject.NULL)
    }
}
