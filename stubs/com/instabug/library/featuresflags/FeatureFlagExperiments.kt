package com.instabug.library.featuresflags

import org.json.JSONObject

/** Stand-in for the SDK's mapper: a flag {"key": k, "value": v} as the experiment "k:v" (just "k" without a value). */
fun JSONObject.toExperimentString(): String {
    val value = optString("value")
    return if (value.isEmpty()) getString("key") else getString("key") + ":" + value
}
