package com.instabug.apm.configuration;

import org.json.JSONObject;

/** Stand-in for the APM feature-configuration parser type: applies the "apm" features object, or resets. */
public interface FeatureConfigurationParser {
    void applyConfiguration(JSONObject apmConfiguration);

    void reset();
}
