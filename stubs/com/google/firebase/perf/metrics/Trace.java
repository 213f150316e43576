package com.google.firebase.perf.metrics;

/** Stand-in for a Firebase Performance trace (not served): keeps its start and stop times. */
public class Trace {
    public final String name;
    public final long startMillis = System.currentTimeMillis();
    public long stopMillis;

    public Trace(String name) {
        this.name = name;
    }

    public void stop() {
        stopMillis = System.currentTimeMillis();
    }
}
