package com.instabug.library.core;

import com.instabug.library.settings.SettingsManager;

/**
 * Stand-in for the SDK core facade: v() tells whether database transactions are switched off,
 * read from the feature state the settings hold.
 */
public class InstabugCore {
    public static boolean v() {
        return SettingsManager.getFeatureState("DB_TRANSACTIONS_DISABLED", false);
    }

    /** Whether the named feature is switched on in the feature states the settings hold (off until set). */
    public static boolean w(String feature) {
        return SettingsManager.getFeatureState(feature, false);
    }
}
