package com.veltaren.android.job;

/** How soon the job queue runs a job: user-facing work first, tracking last. */
public enum Priority {
    TRACKING(1), SYNC_LOW(2), SYNC(3), USER_FACING(4);

    private final int value;

    Priority(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
