package com.instabug.library.internal.sharedpreferences

import android.content.SharedPreferences

/**
 * A delegated property to hold Preference data into [SharedPreferences] that represents
 * any of the core SDK prefs
 */
class CorePreferenceProperty<T>(
    key: String,
    defaultValue: T,
    accessStrategy: ReadWriteStrategyPreferenceProperty.ReadWriteStrategy<T>
) : ReadWriteStrategyPreferenceProperty<T>(
    key = key,
    defaultValue = defaultValue,
    propertyAccessStrategy = accessStrategy
) {

    /**
     * Uses the same lazily resolved core preferences as SharedPreferencesProperty, so it is null
     * when no application context exists.
     */
    override fun providePreferences(): SharedPreferences? {
        return sharedPreferences
    }
}
