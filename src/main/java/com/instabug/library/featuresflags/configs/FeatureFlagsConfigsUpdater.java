/*
 * Applies the "feature_flags" section of a config: it saves the mode and limit, then turns flags
 * on or off through the manager.
 */
package com.instabug.library.featuresflags.configs;

import com.instabug.library.featuresflags.managers.FeatureFlagsActions;

import org.json.JSONObject;

public final class FeatureFlagsConfigsUpdater implements FeatureFlagsConfigsListener {
    public final FeatureFlagsConfigsProvider provider;
    public final FeatureFlagsActions manager;

    public FeatureFlagsConfigsUpdater(FeatureFlagsConfigsProvider provider, FeatureFlagsActions manager) {
        this.provider = provider;
        this.manager = manager;
    }

    @Override
    public void dispatchConfigs(JSONObject configs) {
        JSONObject optJSONObject = configs.optJSONObject("feature_flags");
        // A missing section or key gives mode 2 and limit 200. For example,
        // {"feature_flags":{"mode":0}} stores 0 and 200.
        this.provider.setMode(optJSONObject == null ? 2 : optJSONObject.optInt("mode", 2));
        this.provider.setStoreLimit(optJSONObject == null ? 200 : optJSONObject.optInt("limit", 200));
        // The mode is read back from the provider. Only a stored 0 enables flags; any other mode
        // disables them.
        if (this.provider.getMode() == 0) {
            this.manager.enableFeatureFlags();
        } else {
            this.manager.disableFeatureFlags();
        }
    }
}
