package com.instabug.crash.configurations;

/** Stand-in for the SDK crash module's repro-steps switches the host's modes set. */
public interface CrashReproConfigurationsProvider {
    void setReproStepsEnabled(boolean enabled);

    void setCrashReproStepsEnabled(boolean enabled);
}
