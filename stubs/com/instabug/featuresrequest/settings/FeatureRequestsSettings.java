package com.instabug.featuresrequest.settings;

/**
 * Stand-in for the feature-requests settings: the form asks for the user's name and e-mail, with an
 * e-mail field. The host calls that change them are not in this tree, so they keep these values.
 */
public class FeatureRequestsSettings {
    private static final FeatureRequestsSettings INSTANCE = new FeatureRequestsSettings();

    public static FeatureRequestsSettings getInstance() {
        return INSTANCE;
    }

    public static boolean isEmailFieldEnabled() {
        return true;
    }

    public boolean isUserInfoEnabled() {
        return true;
    }
}
