package com.instabug.library.settings;

import android.content.SharedPreferences;

/**
 * Stand-in for the SDK's persisted settings: the core's "instabug" preferences (those of
 * {@link PreferencesHolder}); null before the core has a context.
 */
public class PersistableSettings {
    public final SharedPreferences preferences;

    private PersistableSettings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PersistableSettings getInstance() {
        PreferencesHolder holder = PreferencesHolder.getInstance();
        return holder == null ? null : new PersistableSettings(holder.preferences);
    }
}
