/*
 * Defines an SDK experiment whose spec is a new IspxExperimentSpec.
 */
package com.instabug.library.networkv2.authorization.ispx;

public final class IspxExperiment extends com.instabug.library.internal.sdkexperiments.SdkExperiment {

    public IspxExperiment() {
        super(new IspxExperimentSpec());
    }

}
