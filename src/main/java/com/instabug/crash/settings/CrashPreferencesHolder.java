package com.instabug.crash.settings;

import android.content.SharedPreferences;

import com.instabug.commons.preferences.PreferencesUtils;
import com.instabug.library.Instabug;

public class CrashPreferencesHolder {

    public static CrashPreferencesHolder instance;

    public final SharedPreferences preferences;

    private CrashPreferencesHolder() {
        preferences = PreferencesUtils.getPreferences();
    }

    public static CrashPreferencesHolder getInstance() {
        // Created lazily, only while Instabug.getApplicationContext() is non-null. Otherwise null
        // is returned, and every caller must handle that.
        if (instance == null && Instabug.getApplicationContext() != null) {
            initialize();
        }
        return instance;
    }

    /**
     * Replaces any existing instance and fetches the preferences again.
     */
    public static void initialize() {
        instance = new CrashPreferencesHolder();
    }
}
