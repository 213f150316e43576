package com.instabug.apm.uitrace.di;

/** Stand-in for the UI-trace file storage the repository is built with. */
public class UiTraceFileStorage {
}
