package com.instabug.library.internal.utils;

import android.content.SharedPreferences;

import com.instabug.library.internal.sharedpreferences.CorePrefPropertyKt;
import com.instabug.library.util.LazyValue;

/** Stand-in for the SDK's preferences helper over the core preferences. */
public class PreferencesUtils {
    public final LazyValue<SharedPreferences> preferences = new LazyValue<>(null, CorePrefPropertyKt::getSharedPreferences);

    public void putLong(long value, String key) {
        SharedPreferences prefs = preferences.getValue();
        if (prefs != null) prefs.edit().putLong(key, value).apply();
    }
}
