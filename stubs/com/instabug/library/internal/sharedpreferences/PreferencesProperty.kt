package com.instabug.library.internal.sharedpreferences

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Stand-in for the SDK's preference delegate: reads and writes [key] in the preferences that
 * [providePreferences] gives, falling back to [defaultValue] when there are none or no value.
 */
abstract class PreferencesProperty<T>(val key: String, val defaultValue: T) : ReadWriteProperty<Any?, T> {

    abstract fun providePreferences(): SharedPreferences?

    open fun readValue(preferences: SharedPreferences): T? =
        DefaultPreferenceStrategy<T>().read(preferences, key, defaultValue)

    open fun writeValue(editor: SharedPreferences.Editor, value: T): SharedPreferences.Editor? =
        DefaultPreferenceStrategy<T>().write(editor, key, value)

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        (providePreferences()?.let { readValue(it) } ?: defaultValue) as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        providePreferences()?.edit()?.let { writeValue(it, value) }?.apply()
    }

    /** Removes the stored value, so reads give [defaultValue] again. */
    open fun clear() {
        providePreferences()?.edit()?.remove(key)?.apply()
    }
}
