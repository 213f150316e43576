package com.instabug.library.featuresflags.configs;

import org.json.JSONObject;

/** Stand-in for the SDK's listener type for the configs the backend sends. */
public interface FeatureFlagsConfigsListener {
    void dispatchConfigs(JSONObject configs);
}
