package com.instabug.library.diagnostics;

import com.instabug.library.diagnostics.nonfatals.NonFatalReporter;

/** Stand-in for the SDK's diagnostics facade: reports an SDK-internal non-fatal. */
public class IBGDiagnostics {
    public static void reportNonFatal(String message, String tag, Throwable error) {
        NonFatalReporter.reportNonFatal(tag + ": " + message, 0, error);
    }
}
