/*
 * Holds a singleton and a boolean preference recording whether sessions are controlled manually,
 * stored under ibg_control_session_manually and false by default. All three static fields are set
 * once in the static initializer.
 */
package com.instabug.library.sessioncontroller;

import com.instabug.library.internal.sharedpreferences.CorePrefPropertyKt;
import com.instabug.library.internal.sharedpreferences.SharedPreferencesProperty;

import kotlin.reflect.KProperty;

/**
 * Stores SDK session control settings
 */
public final class SessionControlSettings {

    /**
     * One reflective property entry per delegated setting; here only
     * controlSessionManuallyEnabled.
     */
    public static final KProperty<Object>[] properties;

    public static final SharedPreferencesProperty controlSessionManuallyPref;
    public static final SessionControlSettings instance;

    private SessionControlSettings() {
    }

    static {
        // The descriptor "()Z" marks a getter returning a primitive boolean.
        properties = new KProperty[]{androidx.compose.foundation.text.a.t(SessionControlSettings.class, "controlSessionManuallyEnabled", "getControlSessionManuallyEnabled()Z", 0)};
        instance = new SessionControlSettings();
        // Boolean.FALSE is the value read back when nothing has been stored yet.
        controlSessionManuallyPref = CorePrefPropertyKt.newPreferenceProperty(Boolean.FALSE, "ibg_control_session_manually");
    }
}
