package com.instabug.apm.handler.experiment;

/** Stand-in for the APM experiments handler type: attaches the waiting experiments to a session. */
public interface ExperimentsHandler {
    void attachExperiments(String sessionId);
}
