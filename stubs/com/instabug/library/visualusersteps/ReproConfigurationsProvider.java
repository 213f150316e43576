package com.instabug.library.visualusersteps;

/** Stand-in for the SDK's repro-steps configurations a product reads (crash handler, steps capture, recording, mode). */
public interface ReproConfigurationsProvider {
    boolean isReproEnabled();

    boolean isCrashHandlerEnabled();

    boolean isStepsCaptureModeEnabled();

    boolean isRecordingModeEnabled();

    int getReproMode();
}
