package com.instabug.apm.uitrace.handler;

/** Stand-in for the UI-trace session handler type. */
public interface UiTraceSessionHandler {
}
