package com.instabug.crash.configurations;

/** Stand-in for the SDK's repro-steps configuration type, as the crash module's configuration implements it. */
public interface ReproStepsConfigurationProvider extends CrashReproConfigurationsProvider {
    boolean isCrashReproStepsAvailable();

    boolean isReproStepsAvailable();

    boolean isCrashReproStepsEnabled();

    boolean isCrashReportingEnabled();

    int getReproStepsLimit();

    boolean isReproStepsEnabled();

    void setBgUIHangsEnabled(boolean bgUIHangsEnabled);
}
