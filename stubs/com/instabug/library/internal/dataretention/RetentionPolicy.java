package com.instabug.library.internal.dataretention;

/** Stand-in for the SDK's retention policy: how long data is kept, in milliseconds. */
public class RetentionPolicy {
    private final long duration;

    public RetentionPolicy(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
