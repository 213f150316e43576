package com.instabug.library.settings;

import android.content.SharedPreferences;

/**
 * Stand-in for the SDK's settings manager: feature states kept in the core preferences.
 */
public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public static void setFeatureState(String feature, boolean enabled) {
        PreferencesHolder holder = PreferencesHolder.getInstance();
        if (holder != null) holder.editor.putBoolean("feature_" + feature, enabled).apply();
    }

    public static boolean getFeatureState(String feature, boolean defaultValue) {
        PreferencesHolder holder = PreferencesHolder.getInstance();
        SharedPreferences preferences = holder == null ? null : holder.preferences;
        return preferences == null ? defaultValue : preferences.getBoolean("feature_" + feature, defaultValue);
    }
}
