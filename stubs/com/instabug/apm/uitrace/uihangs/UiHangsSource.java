package com.instabug.apm.uitrace.uihangs;

/** Stand-in for the UI-hangs source type. */
public interface UiHangsSource {
}
