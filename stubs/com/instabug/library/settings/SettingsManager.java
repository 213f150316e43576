package com.instabug.library.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.ReproConfigurations;
import com.instabug.library.core.eventbus.coreeventbus.IBGCoreEventPublisher;
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent;

/**
 * Stand-in for the SDK's settings manager: feature states, the app token and the last SDK version
 * kept in the core preferences.
 */
public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();
    /** The version of this SDK build. */
    static final String SDK_VERSION = "14.3.0";
    private static volatile String appToken;
    private static volatile ReproConfigurations reproConfigurations;

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public static SettingsManager i() {
        return INSTANCE;
    }

    /** The app token the host started the SDK with. */
    public static String a() {
        return appToken;
    }

    public static void setAppToken(String token) {
        appToken = token;
    }

    /** The SDK version that last ran in this app, null before the first run. */
    public static String k() {
        PreferencesHolder holder = PreferencesHolder.getInstance();
        return holder == null ? null : holder.preferences.getString("ib_last_sdk_version", null);
    }

    /** Records this SDK build's version as the last that ran. */
    public static void z() {
        PreferencesHolder holder = PreferencesHolder.getInstance();
        if (holder != null) holder.editor.putString("ib_last_sdk_version", SDK_VERSION).apply();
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

    /** The host's repro-steps modes, null until it sets them. */
    public static ReproConfigurations getReproConfigurations() {
        return reproConfigurations;
    }

    /** The host sets its repro-steps modes; the parts are told of them. */
    public static void setReproConfigurations(ReproConfigurations configurations) {
        reproConfigurations = configurations;
        IBGCoreEventPublisher.a(new IBGSdkCoreEvent.ReproState(configurations.modesMap));
    }

    /** The account's plan: no plan service is rebuilt here, so every account is on the free plan (0). */
    public int getUserPlan(Context context) {
        return 0;
    }

    // SDK UI: the SDK screens' primary colour (m is R8's name); the host's setter is not in this tree
    static final int DEFAULT_PRIMARY_COLOR = 0xFF1565C0;

    public static int m() {
        return INSTANCE.getPrimaryColor();
    }

    public int getPrimaryColor() {
        return DEFAULT_PRIMARY_COLOR;
    }
}
