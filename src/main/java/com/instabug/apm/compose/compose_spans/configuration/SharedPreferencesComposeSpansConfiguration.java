/*
 * Keeps the compose spans settings in shared-preferences-backed properties, one per key, each with
 * a default returned when its key is absent or cleared. Every accessor passes its property the
 * entry of delegatedProperties at a fixed index, so each index must match that property. The
 * enabled check combines the feature configuration's UI tracing flag with the stored feature and
 * custom-layout flags. reset clears all six keys, after which every read falls back to its
 * default.
 */
package com.instabug.apm.compose.compose_spans.configuration;

import com.instabug.apm.configuration.ApmConfigSource;
import com.instabug.apm.configuration.ApmConfigurationStore;
import com.instabug.apm.configuration.BaseSharedPreferencesDelegate;
import com.instabug.apm.configuration.ConfigPreferencesEditorHolder;
import com.instabug.apm.configuration.ConfigPreferencesHolder;
import com.instabug.apm.configuration.SharedPreferencesDelegate;
import com.instabug.library.internal.sharedpreferences.PreferencesProperty;
import com.instabug.library.util.LimitConstraintApplier;
import com.instabug.library.util.LimitConstraintsApplierImpl;

import kotlin.reflect.KProperty;

public final class SharedPreferencesComposeSpansConfiguration implements ComposeSpansConfigurationSettings {

    private static final String KEY_COMPOSE_TRACE_FEATURE_ENABLED = "key_compose_trace_feature_enabled";
    private static final String KEY_COMPOSE_TRACE_REQUEST_LIMIT = "key_compose_trace_request_limit";
    private static final String KEY_COMPOSE_TRACE_STORE_LIMIT = "key_compose_trace_store_limit";
    private static final String KEY_COMPOSE_LAYOUT_BE_ENABLED = "key_compose_layout_be_enabled";
    private static final String KEY_COMPOSE_UI_HANGS_ENABLED = "key_compose_ui_hangs_enabled";
    private static final String KEY_COMPOSE_SCREEN_LOADING_ENABLED = "compose_screen_loading_segmentation_enabled";
    /**
     * The same fallbacks the parser uses when "limit_per_request" or "store_limit" is missing.
     */
    private static final int DEFAULT_REQUEST_LIMIT = 200;
    private static final int DEFAULT_STORE_LIMIT = 1000;

    /**
     * Supplies the UI tracing flag that gates isComposeSpansEnabled.
     */
    public final ApmConfigurationStore featureConfiguration;
    public final PreferencesProperty requestLimitProperty;
    public final PreferencesProperty storeLimitProperty;
    public final PreferencesProperty featureEnabledProperty;
    public final PreferencesProperty customLayoutEnabledProperty;
    public final PreferencesProperty uiHangsEnabledProperty;
    public final PreferencesProperty screenLoadingEnabledProperty;
    public final LimitConstraintApplier limitApplier;
    /**
     * Final and true, so isComposeSpansEnabled depends only on its other three conditions.
     */
    public final boolean ready = true;

    public SharedPreferencesComposeSpansConfiguration(
            ApmConfigSource featureConfiguration,
            LimitConstraintsApplierImpl limitApplier,
            ConfigPreferencesHolder configPreferencesHolder,
            ConfigPreferencesEditorHolder configPreferencesEditorHolder
    ) {
        this.featureConfiguration = featureConfiguration;
        this.limitApplier = limitApplier;

        featureEnabledProperty = new BaseSharedPreferencesDelegate(
                configPreferencesHolder.preferences,
                KEY_COMPOSE_TRACE_FEATURE_ENABLED,
                false
        );
        // Unlike the other properties, this one reads from the editor holder's preferences through
        // SharedPreferencesDelegate. It defaults to true, so custom layout counts as enabled until
        // the parser stores false.
        customLayoutEnabledProperty = new SharedPreferencesDelegate(
                configPreferencesEditorHolder.preferences,
                KEY_COMPOSE_LAYOUT_BE_ENABLED,
                true
        );
        screenLoadingEnabledProperty = new BaseSharedPreferencesDelegate(
                configPreferencesHolder.preferences,
                KEY_COMPOSE_SCREEN_LOADING_ENABLED,
                false
        );
        uiHangsEnabledProperty = new BaseSharedPreferencesDelegate(
                configPreferencesHolder.preferences,
                KEY_COMPOSE_UI_HANGS_ENABLED,
                false
        );
        requestLimitProperty = new BaseSharedPreferencesDelegate(
                configPreferencesHolder.preferences,
                KEY_COMPOSE_TRACE_REQUEST_LIMIT,
                DEFAULT_REQUEST_LIMIT
        );
        storeLimitProperty = new BaseSharedPreferencesDelegate(
                configPreferencesHolder.preferences,
                KEY_COMPOSE_TRACE_STORE_LIMIT,
                DEFAULT_STORE_LIMIT
        );
    }

    @Override
    public void setFeatureEnabled(boolean featureEnabled) {
        // Index 2 is the "featureEnabled" descriptor, the same one isComposeSpansEnabled reads
        // with.
        this.featureEnabledProperty.setValue(this, delegatedProperties[2], (Boolean) featureEnabled);
    }

    @Override
    public void setRequestLimit(int number) {
        // Index 0 is the "_requestLimit" descriptor.
        this.requestLimitProperty.setValue(this, delegatedProperties[0], (Integer) number);
    }

    @Override
    public void setStoreLimit(int number) {
        // Index 1 is the "_storeLimit" descriptor.
        this.storeLimitProperty.setValue(this, delegatedProperties[1], (Integer) number);
    }

    @Override
    public boolean isScreenLoadingEnabled() {
        // Index 4 is the screen loading descriptor, shared with the setter below. When the key is
        // absent the read returns the default of false.
        return (Boolean) screenLoadingEnabledProperty.getValue(this, delegatedProperties[4]);
    }

    @Override
    public void setScreenLoadingEnabled(boolean screenLoadingEnabled) {
        this.screenLoadingEnabledProperty.setValue(this, delegatedProperties[4], (Boolean) screenLoadingEnabled);
    }

    @Override
    public void setComposeCustomLayoutEnabled(boolean constraint) {
        // Index 3 is the custom layout descriptor, also read by isComposeSpansEnabled.
        this.customLayoutEnabledProperty.setValue(this, delegatedProperties[3], (Boolean) constraint);
    }

    @Override
    public void setUiHangsEnabled(boolean uiHangsEnabled) {
        // Index 5 is the UI hangs descriptor.
        this.uiHangsEnabledProperty.setValue(this, delegatedProperties[5], (Boolean) uiHangsEnabled);
    }

    @Override
    public boolean isComposeSpansEnabled() {
        // Example: UI tracing on, feature stored true and custom layout never set (default true)
        // gives true. If the parser stored custom layout false, the result is false. && stops at
        // the first false condition, so when UI tracing is off neither preference is read.
        return featureConfiguration.isUiTracingEnabled()
                && (Boolean) featureEnabledProperty.getValue(this, delegatedProperties[2])
                && ready
                && (Boolean) customLayoutEnabledProperty.getValue(this, delegatedProperties[3]);
    }

    @Override
    public void reset() {
        // Once the keys are cleared, the feature flag reads its default of false, so
        // isComposeSpansEnabled returns false until the parser stores true again.
        featureEnabledProperty.clear();
        customLayoutEnabledProperty.clear();
        requestLimitProperty.clear();
        storeLimitProperty.clear();
        uiHangsEnabledProperty.clear();
        screenLoadingEnabledProperty.clear();
    }

    /**
     * The order here fixes the indices the accessors use: 0 request limit, 1 store limit, 2
     * feature enabled, 3 custom layout, 4 screen loading, 5 UI hangs. Inserting or reordering
     * entries changes which descriptor each property receives.
     */
    public static final KProperty[] delegatedProperties = {
            androidx.compose.foundation.text.a.t(SharedPreferencesComposeSpansConfiguration.class, "_requestLimit", "get_requestLimit()I", 0),
            androidx.compose.foundation.text.a.t(SharedPreferencesComposeSpansConfiguration.class, "_storeLimit", "get_storeLimit()I", 0),
            androidx.compose.foundation.text.a.t(SharedPreferencesComposeSpansConfiguration.class, "featureEnabled", "getFeatureEnabled()Z", 0),
            androidx.compose.foundation.text.a.t(SharedPreferencesComposeSpansConfiguration.class, "composeCustomLayoutBEEnabled", "getComposeCustomLayoutBEEnabled()Z", 0),
            androidx.compose.foundation.text.a.t(SharedPreferencesComposeSpansConfiguration.class, "screenLoadingSegmentationBeEnabled", "getScreenLoadingSegmentationBeEnabled()Z", 0),
            androidx.compose.foundation.text.a.t(SharedPreferencesComposeSpansConfiguration.class, "uiHangsBeEnabled", "getUiHangsBeEnabled()Z", 0)
    };
}
