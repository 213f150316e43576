package com.instabug.library.internal.orchestrator;

/** Stand-in for the SDK's orchestrated action. */
public interface Action {
    void run() throws Exception;
}
