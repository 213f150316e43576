package com.instabug.library.internal.sdkexperiments;

/** Stand-in for the SDK's internal experiment: holds its spec. */
public class SdkExperiment {
    public final SdkExperimentSpec spec;

    public SdkExperiment(SdkExperimentSpec spec) {
        this.spec = spec;
    }
}
