/*
 * Declares the compose spans settings: setters written by the configuration parser, reads for
 * screen loading and the overall enabled state, and a reset.
 */
package com.instabug.apm.compose.compose_spans.configuration;

public interface ComposeSpansConfigurationSettings {
    void setStoreLimit(int number);

    void setFeatureEnabled(boolean featureEnabled);

    void setRequestLimit(int number);

    boolean isScreenLoadingEnabled();

    void setScreenLoadingEnabled(boolean screenLoadingEnabled);

    void setComposeCustomLayoutEnabled(boolean constraint);

    void setUiHangsEnabled(boolean uiHangsEnabled);

    boolean isComposeSpansEnabled();

    void reset();
}
