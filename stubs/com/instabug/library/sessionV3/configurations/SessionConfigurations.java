package com.instabug.library.sessionV3.configurations;

import com.instabug.library.settings.PreferencesHolder;
import com.instabug.library.settings.SettingsManager;

/**
 * Stand-in for the SDK's store rating dialog detection configurations, from the feature states and
 * the core preferences: detection and the custom store rate mode on unless switched off, and the
 * time within which a custom rating call counts as the dialog's (5 s unless set).
 */
public class SessionConfigurations {
    public boolean isRateDetectionEnabled() {
        return SettingsManager.getFeatureState("RATING_DIALOG_DETECTION", true);
    }

    public boolean isEnabled() {
        return isRateDetectionEnabled();
    }

    public boolean getStoreRateModeEnabled() {
        return SettingsManager.getFeatureState("CUSTOM_STORE_RATE_MODE", true);
    }

    public long getStoreRateModeThresholdMs() {
        PreferencesHolder holder = PreferencesHolder.getInstance();
        return holder == null ? 5000L : holder.preferences.getLong("ib_store_rate_mode_threshold_ms", 5000L);
    }
}
