package com.instabug.apm.uitrace.manager;

/** Stand-in for the UI-trace tracker type (UiTraceManager). */
public interface UiTraceTracker {
}
