package com.instabug.commons.preferences

import android.content.SharedPreferences
import com.instabug.library.Instabug
import com.instabug.library.internal.servicelocator.CoreServiceLocator

/** Stand-in for the SDK commons' preferences helper: the crash preferences, "instabug_crash". */
object PreferencesUtils {
    @JvmStatic
    fun getPreferences(): SharedPreferences? =
        Instabug.getApplicationContext()?.let { CoreServiceLocator.getSharedPreferences(it, "instabug_crash") }

    @JvmStatic
    fun <T> createProperty(keyAndDefault: Pair<String, T>): PreferenceProperty<T> =
        PreferenceProperty(keyAndDefault.first, keyAndDefault.second)
}
