package com.instabug.apm.configuration;

import android.content.SharedPreferences;

import com.instabug.apm.compose.compose_spans.ComposeSpansServiceLocator;
import com.instabug.library.featuresflags.configs.FeatureFlagsConfigsListener;

import org.json.JSONObject;

/**
 * Stand-in for the APM configuration: the flags and limits the backend sends under "apm" in the
 * features response, kept in the APM preferences ("instabug_apm") and handed on to the APM feature
 * parsers (Compose spans). The store's members the APM parts here never call throw.
 */
public class ApmConfigSource implements ApmConfigurationStore, FeatureFlagsConfigsListener {
    private static final String[] FLAGS = {"enabled", "ui_traces_enabled", "app_flows_enabled",
            "app_flow_attributes_enabled", "experiments_enabled", "experimental_features"};
    private static final String[] LIMITS = {"sessions_store_limit", "network_logs_session_limit",
            "network_logs_store_limit", "fragment_spans_session_limit", "fragment_span_events_limit"};
    /** APM logs errors only: the host sets no APM log level here. */
    private static final int LOG_LEVEL_ERROR = 1;

    /** The APM preferences of the context the SDK core runs with (set by ServiceLocator.initialize). */
    public volatile SharedPreferences sharedPreferences;

    /** Keeps the "apm" part of the features the backend sent; without one, APM is off and the parsers reset. */
    @Override
    public void dispatchConfigs(JSONObject features) {
        JSONObject apm = features.optJSONObject("apm");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (String flag : FLAGS) editor.putBoolean(flag, apm != null && apm.optBoolean(flag));
        for (String limit : LIMITS) {
            if (apm != null && apm.has(limit)) editor.putInt(limit, apm.optInt(limit));
            else editor.remove(limit);
        }
        editor.commit();
        FeatureConfigurationParser composeSpans = ComposeSpansServiceLocator.getConfigurationParser();
        if (apm == null) composeSpans.reset();
        else composeSpans.applyConfiguration(apm);
    }

    public boolean flag(String name) {
        SharedPreferences preferences = sharedPreferences;
        return preferences != null && preferences.getBoolean(name, false);
    }

    private int limit(String name, int defaultValue) {
        SharedPreferences preferences = sharedPreferences;
        return preferences == null ? defaultValue : preferences.getInt(name, defaultValue);
    }

    /** APM is on for this account. */
    @Override public boolean isApmEnabled() { return flag("enabled"); }
    @Override public boolean isUiTracingEnabled() { return isApmEnabled() && flag("ui_traces_enabled"); }
    @Override public boolean isExperimentalFeatureEnabled() { return flag("experimental_features"); }
    @Override public void setExperimentalFeatureEnabled(boolean v) { sharedPreferences.edit().putBoolean("experimental_features", v).commit(); }
    public boolean canExperiment() { return isApmEnabled() && flag("experiments_enabled"); }
    /** The APM log level (0 off, 1 errors, 2 warnings, 3 info, 4 debug), as ApmLogger and FlowNameSanitizer read it. */
    @Override public int getLogLevel() { return LOG_LEVEL_ERROR; }
    /** APM sessions kept in the database. */
    @Override public int getSessionsStoreLimit() { return limit("sessions_store_limit", 100); }
    /** Network logs kept per session. */
    @Override public long getNetworkLogsSessionLimit() { return limit("network_logs_session_limit", 200); }
    /** Network logs kept in all. */
    @Override public long getNetworkLogsStoreLimit() { return limit("network_logs_store_limit", 1000); }
    /** Fragment spans kept per session. */
    @Override public int getFragmentSpansSessionLimit() { return limit("fragment_spans_session_limit", 100); }
    /** Events kept per fragment span. */
    @Override public int getFragmentSpanEventsLimit() { return limit("fragment_span_events_limit", 20); }

    private static UnsupportedOperationException unused() {
        return new UnsupportedOperationException("not used by the APM parts here");
    }

    @Override public boolean isCrashReportingEnabled() { throw unused(); }
    @Override public void setCrashReportingEnabled(boolean v) { throw unused(); }
    @Override public float getSamplingRate() { throw unused(); }
    @Override public void setNetworkTracingEnabled(boolean v) { throw unused(); }
    @Override public boolean isScreenTracingEnabled() { throw unused(); }
    @Override public void setSamplingRate(float v) { throw unused(); }
    @Override public boolean isSessionTracingEnabled() { throw unused(); }
    @Override public void setSessionTracingEnabled(boolean v) { throw unused(); }
    @Override public void setUiTracingEnabled(boolean v) { throw unused(); }
    @Override public boolean isColdStartTracingEnabled() { throw unused(); }
    @Override public void setColdStartThreshold(long v) { throw unused(); }
    @Override public void setMaxTraceCount(int v) { throw unused(); }
    @Override public void setTraceTimeout(long v) { throw unused(); }
    @Override public void resetDefaults() { throw unused(); }
    @Override public void setHangTracingEnabled(boolean v) { throw unused(); }
    @Override public boolean isFrameTracingEnabled() { throw unused(); }
    @Override public void setFrameLimit(int v) { throw unused(); }
    @Override public boolean isNetworkLoggingEnabled() { throw unused(); }
    @Override public boolean isBackgroundTracingEnabled() { throw unused(); }
    @Override public void setBackgroundTraceLimit(int v) { throw unused(); }
    @Override public boolean isAppLaunchTracingEnabled() { throw unused(); }
    @Override public void clearAppLaunchData() { throw unused(); }
    @Override public boolean isCacheEnabled() { throw unused(); }
    @Override public boolean isUploadEnabled() { throw unused(); }
    @Override public boolean isWifiOnlyUpload() { throw unused(); }
    @Override public boolean isEncryptionEnabled() { throw unused(); }
    @Override public boolean isLoggingEnabled() { throw unused(); }
    @Override public boolean isDebugModeEnabled() { throw unused(); }
    @Override public void flushPendingData() { throw unused(); }
    @Override public int getRetryCount() { throw unused(); }
    @Override public boolean isBatteryTracingEnabled() { throw unused(); }
    @Override public float getBatteryThreshold() { throw unused(); }
    @Override public void clearConfiguration() { throw unused(); }
    @Override public void setBatchSize(int v) { throw unused(); }
    @Override public void setUploadInterval(long v) { throw unused(); }
    @Override public void setSessionTimeout(long v) { throw unused(); }
    @Override public void setRetentionPeriod(long v) { throw unused(); }
    @Override public void setMemoryTracingEnabled(boolean v) { throw unused(); }
    @Override public boolean isTracingEnabledFor(String v) { throw unused(); }
    @Override public void setMemoryThreshold(long v) { throw unused(); }
    @Override public void setBatteryThreshold(float v) { throw unused(); }
    @Override public void setExperimentalLevel(int v) { throw unused(); }
    @Override public void setAutoInstrumentationEnabled(boolean v) { throw unused(); }
    @Override public boolean isAutoInstrumentationEnabled() { throw unused(); }
    @Override public void setDiagnosticsEnabled(boolean v) { throw unused(); }
    @Override public void setTimeToLive(long v) { throw unused(); }
    @Override public boolean isRemoteConfigEnabled() { throw unused(); }
    @Override public void setRemoteConfigEnabled(boolean v) { throw unused(); }
    @Override public void setMaxRetries(int v) { throw unused(); }
    @Override public void clearSessionData() { throw unused(); }
    @Override public void setLastFetchTime(long v) { throw unused(); }
    @Override public void setSessionSamplingEnabled(boolean v) { throw unused(); }
    @Override public void setAppLaunchSamplingEnabled(boolean v) { throw unused(); }
    @Override public boolean isNetworkSamplingEnabled() { throw unused(); }
    @Override public boolean isAppLaunchSamplingEnabled() { throw unused(); }
    @Override public void setScreenSamplingEnabled(boolean v) { throw unused(); }
    @Override public boolean isAnrTracingEnabled() { throw unused(); }
    @Override public void setAnrTracingEnabled(boolean v) { throw unused(); }
    @Override public boolean isTrimmingEnabled() { throw unused(); }
    @Override public void setTrimThreshold(long v) { throw unused(); }
    @Override public boolean isAutoTraceEnabled() { throw unused(); }
    @Override public void setAutoTraceEnabled(boolean v) { throw unused(); }
    @Override public void setAutoTraceTimeout(long v) { throw unused(); }
    @Override public long getMaxTraceDuration() { throw unused(); }
    @Override public void setMaxTraceDuration(long v) { throw unused(); }
    @Override public boolean isSlowRenderTracingEnabled() { throw unused(); }
    @Override public void setSlowRenderTracingEnabled(boolean v) { throw unused(); }
    @Override public void setSlowRenderThreshold(long v) { throw unused(); }
    @Override public void setFrozenFrameTracingEnabled(boolean v) { throw unused(); }
    @Override public void resetTraceState() { throw unused(); }
    @Override public void setFrozenFrameThreshold(long v) { throw unused(); }
    @Override public void setColdLaunchEnabled(boolean v) { throw unused(); }
    @Override public void clearCachedTraces() { throw unused(); }
    @Override public void setWarmLaunchEnabled(boolean v) { throw unused(); }
    @Override public void clearNetworkCache() { throw unused(); }
    @Override public void setNetworkCacheEnabled(boolean v) { throw unused(); }
    @Override public long getNetworkCacheTtl() { throw unused(); }
    @Override public void setNetworkCompressionEnabled(boolean v) { throw unused(); }
}
