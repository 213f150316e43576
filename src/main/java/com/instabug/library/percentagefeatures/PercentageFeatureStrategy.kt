/*
 * Stores a PercentageFeature in SharedPreferences as its JSON string. read parses the string at
 * key into a new instance, or returns defaultValue when none is stored; write puts the value's
 * JSON, or null when the value is null.
 */
package com.instabug.library.percentagefeatures

import android.content.SharedPreferences
import com.instabug.library.internal.sharedpreferences.ReadWriteStrategyPreferenceProperty

internal class PercentageFeatureStrategy : ReadWriteStrategyPreferenceProperty.ReadWriteStrategy<PercentageFeature?> {
    override fun read(
        preferences: SharedPreferences,
        key: String,
        defaultValue: PercentageFeature?
    ): PercentageFeature? = preferences.getString(key, null)?.let {
        PercentageFeature().apply { loadFromJson(it) }
    } ?: defaultValue

    override fun write(editor: SharedPreferences.Editor, key: String, value: PercentageFeature?): SharedPreferences.Editor =
        editor.apply { putString(key, value?.toJson()) }
}
