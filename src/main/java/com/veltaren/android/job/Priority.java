package com.veltaren.android.job;

/** Priorities of the app's jobs in the job queue; a higher one runs first. */
public final class Priority {
    public static final int TRACKING = 1;
    public static final int SYNC_LOW = 2;

    private Priority() {
    }
}
