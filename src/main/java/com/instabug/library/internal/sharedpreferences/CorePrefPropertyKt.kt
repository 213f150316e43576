@file:JvmName("CorePrefPropertyKt")

package com.instabug.library.internal.sharedpreferences

import android.content.SharedPreferences
import com.instabug.library.util.LazyValue

/**
 * Resolved through CorePreferencesInitializer, which yields null while Instabug has no application
 * context.
 */
private val sharedPrefsLazy = LazyValue(null, CorePreferencesInitializer)

/**
 * Returns a new [SharedPreferencesProperty] for the given [key] and [defaultValue],
 * backed by the core SDK preferences.
 */
fun <T> newPreferenceProperty(
    defaultValue: T, key: String
): SharedPreferencesProperty<T> {
    return SharedPreferencesProperty(key, defaultValue)
}

/**
 * Same as [newPreferenceProperty], taking the key and the default value as a pair.
 */
fun <T> newPropertyFromPair(keyValue: Pair<String, T>): SharedPreferencesProperty<T> {
    return newPreferenceProperty(
        key = keyValue.first,
        defaultValue = keyValue.second
    )
}

/**
 * Nullable, so every property backed by it must handle missing preferences.
 */
val sharedPreferences: SharedPreferences? by sharedPrefsLazy
