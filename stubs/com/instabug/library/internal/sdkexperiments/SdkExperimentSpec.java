package com.instabug.library.internal.sdkexperiments;

/** Stand-in for the SDK's experiment spec type. */
public interface SdkExperimentSpec {
}
