/*
 * Applies the "composables" section of a configuration JSON to the compose spans settings. If the
 * section is missing, a warning is logged and the stored settings are reset. If the feature is
 * disabled, that flag is stored and the rest is reset. If it is enabled, each option is stored,
 * with a default for any key that is absent. A throwable raised anywhere in this is caught,
 * reported as a non-fatal and logged, and is not passed on to the caller.
 */
package com.instabug.apm.compose.compose_spans.configuration;

import com.instabug.apm.configuration.FeatureConfigurationParser;
import com.instabug.apm.di.ServiceLocator;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import org.json.JSONObject;

public final class ComposeSpansConfigurationParser implements FeatureConfigurationParser {
    public final ComposeSpansConfigurationSettings configuration;

    public ComposeSpansConfigurationParser(SharedPreferencesComposeSpansConfiguration configuration) {
        this.configuration = configuration;
    }

    @Override
    public final void applyConfiguration(JSONObject obj) {
        Object teacup;
        try {
            // has() is true even when the value is not an object. In that case optJSONObject
            // returns null in parseComposables, and the settings stay unchanged with no reset.
            if (obj.has("composables")) {
                parseComposables(obj);
            } else {
                ServiceLocator.getApmLogger().logWarning("Can't parse compose spans configurations, object is null.");
                reset();
            }
            teacup = Unit.INSTANCE;
        } catch (Throwable e) {
            // The throwable is wrapped as a failure result so the check below can pull it out. On
            // success the result is Unit, which yields no exception.
            teacup = ResultKt.createFailure(e);
        }
        Throwable e = teacup instanceof Result.Failure ? ((Result.Failure) teacup).exception : null;
        if (e != null) {
            com.instabug.library.diagnostics.nonfatals.c.c(String.valueOf(e.getMessage()), 0, e);
            com.instabug.library.util.InstabugSDKLogger.c("IBG-Core", String.valueOf(e.getMessage()), e);
        }
    }

    public final void parseComposables(JSONObject jsonObject) {
        JSONObject composablesJsonObject = jsonObject.optJSONObject("composables");
        if (composablesJsonObject != null) {
            // A missing or non-boolean "enabled" counts as disabled.
            boolean isFeatureEnabled = composablesJsonObject.optBoolean("enabled", false);
            // In the disabled branch, reset then clears this key again, which leaves the flag at
            // its stored default of false.
            configuration.setFeatureEnabled(isFeatureEnabled);

            if (!isFeatureEnabled) {
                reset();
            } else {
                // The fallbacks here are true for custom layout, false for screen loading and UI
                // hangs, and 200 and 1000 for the limits, matching the defaults in the
                // shared-preferences settings. The limits are stored as given, with no range
                // check.
                configuration.setComposeCustomLayoutEnabled(composablesJsonObject.optBoolean("custom_ibg_compose_layout_enabled", true));
                configuration.setScreenLoadingEnabled(composablesJsonObject.optBoolean("screen_loading_enabled", false));
                configuration.setUiHangsEnabled(composablesJsonObject.optBoolean("ui_hangs_enabled", false));
                configuration.setRequestLimit(composablesJsonObject.optInt("limit_per_request", 200));
                configuration.setStoreLimit(composablesJsonObject.optInt("store_limit", 1000));
            }
        }
    }

    @Override
    public final void reset() {
        configuration.reset();
    }
}
