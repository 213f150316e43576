package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

/**
 * Stand-in for Firebase Performance (not served): traces are timed locally and reported nowhere.
 */
public final class FirebasePerformance {
    private FirebasePerformance() {
    }

    public static Trace startTrace(String name) {
        return new Trace(name);
    }
}
