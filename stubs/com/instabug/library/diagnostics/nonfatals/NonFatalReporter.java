package com.instabug.library.diagnostics.nonfatals;

import android.util.Log;

/** Stand-in for the SDK's non-fatal reporter: logs the SDK-internal error with its priority. */
public class NonFatalReporter {
    public static void reportNonFatal(String message, int priority, Throwable error) {
        Log.e("IBG-NonFatal", "[" + priority + "] " + message, error);
    }

    public static void report(String message, int priority, Throwable error) {
        reportNonFatal(message, priority, error);
    }
}
