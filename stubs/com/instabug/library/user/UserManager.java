package com.instabug.library.user;

import com.instabug.library.settings.PersistableSettings;

/**
 * Stand-in for the SDK's user manager: the e-mail and name the user last entered in an SDK form,
 * kept in the core's preferences (null when none). No host call identifies a user in this tree, so
 * the user's e-mail and name are the entered ones ("" when none).
 */
public class UserManager {
    static final String ENTERED_EMAIL = "entered_email";
    static final String ENTERED_NAME = "entered_name";

    public static String getEnteredEmail() {
        return read(ENTERED_EMAIL, null);
    }

    public static String getUserEmail() {
        return read(ENTERED_EMAIL, "");
    }

    public static String getUserName() {
        return read(ENTERED_NAME, "");
    }

    public static void setEnteredEmail(String email) {
        write(ENTERED_EMAIL, email);
    }

    public static void setEnteredUsername(String name) {
        write(ENTERED_NAME, name);
    }

    private static String read(String key, String none) {
        PersistableSettings settings = PersistableSettings.getInstance();
        return settings == null ? none : settings.preferences.getString(key, none);
    }

    private static void write(String key, String value) {
        PersistableSettings settings = PersistableSettings.getInstance();
        if (settings != null) settings.preferences.edit().putString(key, value).apply();
    }
}
