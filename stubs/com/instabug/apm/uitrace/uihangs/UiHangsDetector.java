package com.instabug.apm.uitrace.uihangs;

/** Stand-in for the UI-hangs detector type. */
public interface UiHangsDetector {
}
