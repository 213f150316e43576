/*
 * Property delegate backed by SharedPreferences. Writes go through putValue, and both writing and
 * clearing commit with asynchronous apply().
 */
package com.instabug.apm.configuration

import android.content.SharedPreferences
import kotlin.reflect.KProperty

internal open class SharedPreferencesDelegate(
    sharedPreferences: SharedPreferences,
    key: String?,
    defaultValue: Any?
) : BaseSharedPreferencesDelegate(sharedPreferences, key, defaultValue) {

    override fun clear() {
        // If preferences() or any later call yields null, the call does nothing.
        preferences()?.edit()?.remove(key)?.apply()
    }

    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        preferences()?.edit()?.also { putValue(it, value) }?.apply()
    }
}
