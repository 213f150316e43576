package com.instabug.commons.preferences

import com.instabug.library.internal.sharedpreferences.PreferencesProperty

/** Stand-in for the SDK commons' preference delegate over the crash preferences. */
class PreferenceProperty<T>(key: String, defaultValue: T) : PreferencesProperty<T>(key, defaultValue) {
    override fun providePreferences() = PreferencesUtils.getPreferences()
}
