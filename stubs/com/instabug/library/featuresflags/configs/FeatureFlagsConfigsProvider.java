package com.instabug.library.featuresflags.configs;

/** Stand-in for the SDK's feature-flags settings type: the mode and the store limit. */
public interface FeatureFlagsConfigsProvider {
    int getMode();

    void setMode(int mode);

    int getStoreLimit();

    void setStoreLimit(int limit);
}
