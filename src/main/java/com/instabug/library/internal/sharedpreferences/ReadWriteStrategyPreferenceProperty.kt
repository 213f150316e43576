package com.instabug.library.internal.sharedpreferences

import android.content.SharedPreferences

/**
 * A base class for any SharedPreference delegate, that provides an access strategy for read and write operations.
 * This class can be used to get specific behaviour when reading and writing to the preference,
 * e.g. Percentage features
 *
 * @see [PreferencesProperty]
 */
abstract class ReadWriteStrategyPreferenceProperty<T>(
    key: String,
    defaultValue: T,
    val propertyAccessStrategy: ReadWriteStrategy<T>
) : PreferencesProperty<T>(key, defaultValue) {

    /**
     * Strategies get the raw preferences and editor, so they decide the stored format; a null
     * editor from write is passed straight back.
     */
    interface ReadWriteStrategy<T> {
        fun read(preferences: SharedPreferences, propKey: String, defaultValue: T?): T?

        fun write(editor: SharedPreferences.Editor, propKey: String, value: T): SharedPreferences.Editor?
    }

    /**
     * Final, so subclasses can change reads and writes only by supplying a strategy.
     */
    final override fun readValue(preferences: SharedPreferences): T? {
        return propertyAccessStrategy.read(preferences, key, defaultValue)
    }

    final override fun writeValue(
        editor: SharedPreferences.Editor,
        value: T
    ): SharedPreferences.Editor? {
        return propertyAccessStrategy.write(editor, key, value)
    }
}
