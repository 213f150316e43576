package com.instabug.library.internal.sharedpreferences

/**
 * A delegated property that reads and writes its value through the core SDK shared preferences.
 */
class SharedPreferencesProperty<T>(key: String, defaultValue: T) :
    PreferencesProperty<T>(key, defaultValue) {
    /**
     * Reads and writes go to the shared core preferences, which may be null.
     */
    override fun providePreferences() = sharedPreferences
}
