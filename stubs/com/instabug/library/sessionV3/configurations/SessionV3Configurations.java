package com.instabug.library.sessionV3.configurations;

import com.instabug.library.settings.PreferencesHolder;
import com.instabug.library.settings.SettingsManager;

/**
 * Stand-in for the SDK's sessions V3 configurations, from the feature states and the core
 * preferences: sessions and experiments on unless switched off, the experiments store limit.
 */
public class SessionV3Configurations {
    public boolean isSessionEnabled() {
        return SettingsManager.getFeatureState("V3_SESSION", true);
    }

    public boolean isEnabled() {
        return isSessionEnabled();
    }

    public boolean isExperimentsEnabled() {
        return SettingsManager.getFeatureState("EXPERIMENTS", true);
    }

    public int getExperimentsStoreLimit() {
        PreferencesHolder holder = PreferencesHolder.getInstance();
        return holder == null ? 200 : holder.preferences.getInt("ib_experiments_store_limit", 200);
    }
}
