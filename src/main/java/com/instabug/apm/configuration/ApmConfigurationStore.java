/*
 * Declares what an APM settings store must offer and implements none of it. It covers boolean
 * feature switches, numeric limits, thresholds and timeouts, and calls that reset, clear or flush
 * stored data. Every method is abstract, so the implementing class decides where values are kept
 * and what each clear or reset call removes.
 */
package com.instabug.apm.configuration;

/**
 * Contract for reading and writing APM settings. Getters and setters here do not pair one to one:
 * network tracing can only be set, and the log level can only be read. Callers should not expect a
 * value written through this interface to be readable back through it.
 */
public interface ApmConfigurationStore {
    /**
     * Crash reporting has both a getter and a setter, so its value can be read back through this
     * interface.
     */
    boolean isCrashReportingEnabled(); void setCrashReportingEnabled(boolean v);
    float getSamplingRate(); void setNetworkTracingEnabled(boolean v);
    boolean isScreenTracingEnabled(); void setSamplingRate(float v);
    /**
     * Session, UI, experimental-feature and ANR tracing also each have a matching getter and
     * setter.
     */
    boolean isSessionTracingEnabled(); void setSessionTracingEnabled(boolean v);
    boolean isUiTracingEnabled(); void setUiTracingEnabled(boolean v);
    /**
     * The cold-start getter returns a switch, while the setter beside it takes a long threshold,
     * so they are separate settings.
     */
    boolean isColdStartTracingEnabled(); void setColdStartThreshold(long v);
    void setMaxTraceCount(int v); void setTraceTimeout(long v);
    void resetDefaults(); void setHangTracingEnabled(boolean v);
    boolean isFrameTracingEnabled(); int getFragmentSpansSessionLimit();
    void setFrameLimit(int v); boolean isNetworkLoggingEnabled();
    boolean isBackgroundTracingEnabled(); void setBackgroundTraceLimit(int v);
    boolean isAppLaunchTracingEnabled(); void clearAppLaunchData();
    boolean isCacheEnabled(); int getLogLevel();
    boolean isUploadEnabled(); boolean isWifiOnlyUpload();
    boolean isEncryptionEnabled(); boolean isLoggingEnabled();
    boolean isDebugModeEnabled(); void flushPendingData(); int getRetryCount();
    boolean isBatteryTracingEnabled(); float getBatteryThreshold();
    void clearConfiguration(); void setBatchSize(int v);
    void setUploadInterval(long v); void setSessionTimeout(long v);
    void setRetentionPeriod(long v); void setMemoryTracingEnabled(boolean v);
    /**
     * The answer depends on a name the caller passes, not on one fixed setting.
     */
    boolean isTracingEnabledFor(String v); void setMemoryThreshold(long v);
    /**
     * Limits use different widths: network log limits are long, while the session store and
     * fragment limits are int.
     */
    long getNetworkLogsSessionLimit(); void setBatteryThreshold(float v);
    boolean isExperimentalFeatureEnabled(); void setExperimentalLevel(int v);
    void setExperimentalFeatureEnabled(boolean v); void setAutoInstrumentationEnabled(boolean v);
    boolean isAutoInstrumentationEnabled(); void setDiagnosticsEnabled(boolean v);
    void setTimeToLive(long v); boolean isRemoteConfigEnabled(); long getNetworkLogsStoreLimit();
    /**
     * Clearing and resetting are split across several methods, and the interface does not define
     * how their scopes differ.
     */
    void setRemoteConfigEnabled(boolean v); void setMaxRetries(int v); void clearSessionData();
    void setLastFetchTime(long v); int getSessionsStoreLimit(); void setSessionSamplingEnabled(boolean v);
    void setAppLaunchSamplingEnabled(boolean v); boolean isNetworkSamplingEnabled();
    boolean isAppLaunchSamplingEnabled(); void setScreenSamplingEnabled(boolean v);
    boolean isAnrTracingEnabled(); void setAnrTracingEnabled(boolean v);
    boolean isTrimmingEnabled(); void setTrimThreshold(long v);
    boolean isApmEnabled(); boolean isAutoTraceEnabled(); void setAutoTraceEnabled(boolean v);
    void setAutoTraceTimeout(long v); long getMaxTraceDuration(); void setMaxTraceDuration(long v);
    boolean isSlowRenderTracingEnabled(); void setSlowRenderTracingEnabled(boolean v); int getFragmentSpanEventsLimit();
    void setSlowRenderThreshold(long v); void setFrozenFrameTracingEnabled(boolean v);
    /**
     * This is declared apart from isColdStartTracingEnabled, so calling it is not bound to change
     * that getter's result.
     */
    void resetTraceState(); void setFrozenFrameThreshold(long v); void setColdLaunchEnabled(boolean v);
    void clearCachedTraces(); void setWarmLaunchEnabled(boolean v); void clearNetworkCache();
    void setNetworkCacheEnabled(boolean v); long getNetworkCacheTtl(); void setNetworkCompressionEnabled(boolean v);
}
