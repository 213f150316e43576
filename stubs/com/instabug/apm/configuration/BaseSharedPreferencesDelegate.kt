package com.instabug.apm.configuration

import android.content.SharedPreferences
import com.instabug.library.internal.sharedpreferences.PreferencesProperty

/**
 * Stand-in for the APM preference delegate base: reads and writes [key] in the given preferences
 * through the core's preference property, by the type of the value (or of the default).
 */
internal open class BaseSharedPreferencesDelegate(
    private val sharedPreferences: SharedPreferences?,
    key: String?,
    defaultValue: Any?
) : PreferencesProperty<Any?>(key.orEmpty(), defaultValue) {

    override fun providePreferences(): SharedPreferences? = sharedPreferences

    fun preferences(): SharedPreferences? = sharedPreferences

    fun putValue(editor: SharedPreferences.Editor, value: Any?): SharedPreferences.Editor? = writeValue(editor, value)
}
