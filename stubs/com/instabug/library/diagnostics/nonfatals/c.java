package com.instabug.library.diagnostics.nonfatals;

/** Stand-in for the SDK's non-fatal entry (R8 name c): hands on to NonFatalReporter. */
public class c {
    public static void c(String message, int priority, Throwable error) {
        NonFatalReporter.reportNonFatal(message, priority, error);
    }
}
