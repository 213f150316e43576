package com.instabug.featuresrequest.settings;

/**
 * Stand-in for the feature-requests configuration: isEnabled tells whether the e-mail is required.
 * The host call that changes it is not in this tree, so the e-mail stays required.
 */
public class FeatureRequestsConfig {
    private static final FeatureRequestsConfig INSTANCE = new FeatureRequestsConfig();

    public static FeatureRequestsConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return true;
    }
}
