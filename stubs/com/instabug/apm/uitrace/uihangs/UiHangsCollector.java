package com.instabug.apm.uitrace.uihangs;

/** Stand-in for the UI-hangs collector a UI trace is recorded with. */
public class UiHangsCollector {
}
