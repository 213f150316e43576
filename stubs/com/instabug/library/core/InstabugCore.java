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

    // SDK UI: the primary colour (k is R8's name), the e-mail and name entered in an SDK form, the push token
    public static int k() {
        return getPrimaryColor();
    }

    public static int getPrimaryColor() {
        return SettingsManager.getInstance().getPrimaryColor();
    }

    public static void setEnteredEmail(String email) {
        com.instabug.library.user.UserManager.setEnteredEmail(email);
    }

    public static void setEnteredUsername(String name) {
        com.instabug.library.user.UserManager.setEnteredUsername(name);
    }

    /** No push service is rebuilt here: the device never has a push token. */
    public static String getPushNotificationToken() {
        return null;
    }

    /** Whether the named feature is switched on in the feature states the settings hold (off until set). */
    public static boolean w(String feature) {
        return SettingsManager.getFeatureState(feature, false);
    }

    // Screenshot analytics
    public static boolean isFeatureEnabled(String feature) {
        return com.instabug.library.FeaturesManager.getInstance().getFeatureState(feature) == com.instabug.library.Feature.State.ENABLED;
    }
}
