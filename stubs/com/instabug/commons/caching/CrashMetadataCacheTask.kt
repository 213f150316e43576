package com.instabug.commons.caching

import com.instabug.commons.preferences.CommonsPreferences
import com.instabug.crash.models.CrashMetadata
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for the SDK commons' crash metadata cache task: keeps the metadata of a crash (kind 1:
 * a sent one) in the commons preferences, under "crash_metadata_<kind>", for the host to read.
 */
class CrashMetadataCacheTask(private val metadata: CrashMetadata, private val kind: Int) : Runnable {
    override fun run() = synchronized(CrashMetadataCacheTask::class.java) {
        val preferences = CommonsPreferences.getPreferences() ?: return
        val key = "crash_metadata_$kind"
        val cached = JSONArray(preferences.getString(key, "[]"))
        cached.put(
            JSONObject().put("crash_id", metadata.crashId).put("name", metadata.name).put("state", metadata.state)
                .put("stacktrace", metadata.stacktrace).put("rate_limited", metadata.rateLimited)
                .put("app_metadata", JSONObject(metadata.appMetaData ?: emptyMap<String, Any?>()))
        )
        preferences.edit().putString(key, cached.toString()).commit()
        Unit
    }
}
