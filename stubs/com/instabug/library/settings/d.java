package com.instabug.library.settings;

import android.content.SharedPreferences;

/**
 * Stand-in for R8's name of the settings preferences holder: the same "instabug" preferences as
 * {@link PreferencesHolder}, as {@code a}, with its editor as {@code b}; null before the core has a context.
 */
public final class d {
    public final SharedPreferences a;
    public final SharedPreferences.Editor b;

    private d(PreferencesHolder holder) {
        a = holder.preferences;
        b = holder.editor;
    }

    public static d d() {
        PreferencesHolder holder = PreferencesHolder.getInstance();
        return holder == null ? null : new d(holder);
    }
}
