/*
 * Declares the spec type given to IspxExperiment; it adds no members.
 */
package com.instabug.library.networkv2.authorization.ispx;

public final class IspxExperimentSpec implements com.instabug.library.internal.sdkexperiments.SdkExperimentSpec {
}
