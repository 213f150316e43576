package com.veltaren.android.viewmodel.event;

/**
 * Downloads of a course changed: kind 0 finished, 1 paused, 2 cancelled or removed, 3 started;
 * count is how many.
 */
public class DownloadMessagingEvent {
    private final long courseId;
    private final int kind;
    private final int count;

    public DownloadMessagingEvent(long courseId, int kind, int count) {
        this.courseId = courseId;
        this.kind = kind;
        this.count = count;
    }

    public long getCourseId() {
        return courseId;
    }

    public int getKind() {
        return kind;
    }

    public int getCount() {
        return count;
    }
}
