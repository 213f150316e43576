package com.instabug.library;

import com.instabug.library.settings.SettingsManager;

/** Stand-in for the SDK's features manager: a feature's state from the feature states stored (enabled unless switched off). */
public class FeaturesManager {
    private static final FeaturesManager INSTANCE = new FeaturesManager();

    public static FeaturesManager getInstance() {
        return INSTANCE;
    }

    public Feature.State getFeatureState(String feature) {
        return SettingsManager.getFeatureState(feature, true) ? Feature.State.ENABLED : Feature.State.DISABLED;
    }
}
