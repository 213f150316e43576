/*
 * Parses a configuration JSON string into IgnoredNonFatal models read from the
 * crashes.ignored_non_fatals array, each one set from its own object's JSON text.
 */
package com.instabug.crash.configurations.utilities

import com.instabug.crash.models.IgnoredNonFatal
import com.instabug.library.util.InstabugSDKLogger
import org.json.JSONObject

internal object IgnoredNonFatalsParser {

    @JvmStatic
    fun parseIgnoredNonFatals(configuration: String): ArrayList<IgnoredNonFatal?>? {
        try {
            // A missing crashes object or array gives an empty list, not null.
            val ignoredNonFatalsObjectJsonArray = JSONObject(configuration)
                .optJSONObject("crashes")
                ?.optJSONArray("ignored_non_fatals")
            val ignoredNonFatals: ArrayList<IgnoredNonFatal?> = ArrayList()
            if (ignoredNonFatalsObjectJsonArray != null) {
                for (i in 0 until ignoredNonFatalsObjectJsonArray.length()) {
                    val nonFatalObj = ignoredNonFatalsObjectJsonArray.optJSONObject(i)
                    // Array entries that are not JSON objects are skipped rather than failing the
                    // whole parse.
                    if (nonFatalObj == null) {
                        continue
                    }
                    val ignoredNonFatal = IgnoredNonFatal()
                    ignoredNonFatal.setJson(nonFatalObj.toString())
                    ignoredNonFatals.add(ignoredNonFatal)
                }
            }
            return ignoredNonFatals
        } catch (e: Exception) {
            InstabugSDKLogger.b("IBG-CR", "something went wrong while parsing ignore non fatals response" + e.message)
        }
        return null
    }
}
