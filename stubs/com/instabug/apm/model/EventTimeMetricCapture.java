package com.instabug.apm.model;

/** Stand-in for the APM time capture of a lifecycle event: the wall-clock time in microseconds and a monotonic time. */
public class EventTimeMetricCapture {
    private final long timeStampMicros = System.currentTimeMillis() * 1000;
    private final long nanoTime = System.nanoTime();

    public long getTimeStampMicros() {
        return timeStampMicros;
    }

    /** Microseconds from this capture to a later one. */
    public long getMicrosUntil(EventTimeMetricCapture later) {
        return (later.nanoTime - nanoTime) / 1000;
    }
}
