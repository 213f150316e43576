/*
 * Carries whether the next-lecture timer was skipped, plus a delay in milliseconds.
 */
package com.veltaren.android.event;

public class EndNextLectureTimerEvent {

    private boolean skipped;

    private long delayMillis;

    public EndNextLectureTimerEvent(long delayMillis) {
        // Delegates with skipped set to false, so only the two-argument form can mark a skip.
        this(false, delayMillis);
    }

    public EndNextLectureTimerEvent(boolean skipped, long delayMillis) {
        this.skipped = skipped;
        this.delayMillis = delayMillis;
    }

    public boolean isSkipped() {
        return this.skipped;
    }

    public long getDelayMillis() {
        return this.delayMillis;
    }
}
