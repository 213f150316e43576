package com.instabug.library.featuresflags.managers;

import java.util.List;

/** Stand-in for the SDK's feature-flags manager type. */
public interface FeatureFlagsActions {
    void enableFeatureFlags();

    void disableFeatureFlags();

    List getFlags(float sessionProgress);
}
