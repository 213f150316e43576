package com.instabug.apm.uitrace.di;

/** Stand-in for the UI-trace validator the sync handler is built with. */
public class UiTraceValidator {
}
