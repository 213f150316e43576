package com.instabug.library.internal.sharedpreferences

import android.content.SharedPreferences

/**
 * Stand-in for the SDK's default preference strategy: stores booleans, numbers, strings and
 * string sets by the type of the value (or of the default when reading).
 */
class DefaultPreferenceStrategy<T> : ReadWriteStrategyPreferenceProperty.ReadWriteStrategy<T> {

    @Suppress("UNCHECKED_CAST")
    override fun read(preferences: SharedPreferences, propKey: String, defaultValue: T?): T? {
        if (!preferences.contains(propKey)) return defaultValue
        return when (defaultValue) {
            is Boolean -> preferences.getBoolean(propKey, defaultValue)
            is Int -> preferences.getInt(propKey, defaultValue)
            is Long -> preferences.getLong(propKey, defaultValue)
            is Float -> preferences.getFloat(propKey, defaultValue)
            is Set<*> -> preferences.getStringSet(propKey, null)
            else -> preferences.all[propKey]
        } as T?
    }

    @Suppress("UNCHECKED_CAST")
    override fun write(editor: SharedPreferences.Editor, propKey: String, value: T): SharedPreferences.Editor? =
        when (value) {
            null -> editor.remove(propKey)
            is Boolean -> editor.putBoolean(propKey, value)
            is Int -> editor.putInt(propKey, value)
            is Long -> editor.putLong(propKey, value)
            is Float -> editor.putFloat(propKey, value)
            is Set<*> -> editor.putStringSet(propKey, (value as Set<String>).toSet())
            else -> editor.putString(propKey, value.toString())
        }
}
