package com.instabug.commons

import android.content.Context
import com.instabug.commons.diagnostics.event.CalibrationDiagnosticEvent
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stand-in for the SDK commons' diagnostics store: diagnostic events kept under a key in the
 * commons preferences until they are fetched, which takes them out.
 */
class DiagnosticsStore {
    class Fetched(val events: List<JSONObject>)

    fun add(context: Context, key: String, event: CalibrationDiagnosticEvent) = synchronized(DiagnosticsStore::class.java) {
        val preferences = CoreServiceLocator.getSharedPreferences(context, "instabug_commons")
        val events = JSONArray(preferences.getString(key, "[]"))
        events.put(JSONObject().put("incident", event.incidentType.incidentName).put("action", event.action))
        preferences.edit().putString(key, events.toString()).commit()
    }

    fun fetch(context: Context, key: String): Fetched = synchronized(DiagnosticsStore::class.java) {
        val preferences = CoreServiceLocator.getSharedPreferences(context, "instabug_commons")
        val events = JSONArray(preferences.getString(key, "[]"))
        preferences.edit().remove(key).commit()
        Fetched(List(events.length()) { events.getJSONObject(it) })
    }
}
