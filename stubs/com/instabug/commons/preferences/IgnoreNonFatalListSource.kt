package com.instabug.commons.preferences

import android.content.SharedPreferences
import org.json.JSONArray

/** Stand-in for the SDK commons' strategy of the ignored non-fatals list: kept as a JSON array of strings. */
class IgnoreNonFatalListSource : IgnoredNonFatalsStrategy<List<String>> {
    override fun read(preferences: SharedPreferences, propKey: String, defaultValue: List<String>?): List<String>? =
        preferences.getString(propKey, null)?.let { stored -> JSONArray(stored).let { array -> List(array.length()) { array.getString(it) } } }
            ?: defaultValue

    override fun write(editor: SharedPreferences.Editor, propKey: String, value: List<String>): SharedPreferences.Editor =
        editor.putString(propKey, JSONArray(value).toString())
}
