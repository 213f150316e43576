/*
 * Reports a change to a course by id; each constructor sets the id plus at most one of timestamp
 * or refresh.
 */
package com.veltaren.android.event;

public class CourseUpdatedEvent {

    private long courseId;

    /**
     * Zero unless the constructor taking two longs was used.
     */
    private long timestamp;

    private boolean refresh;

    public CourseUpdatedEvent(long courseId) {
        this.courseId = courseId;
    }

    public CourseUpdatedEvent(long courseId, long timestamp) {
        this.courseId = courseId;
        this.timestamp = timestamp;
    }

    public CourseUpdatedEvent(long courseId, boolean refresh) {
        this.courseId = courseId;
        this.refresh = refresh;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getCourseId() {
        return this.courseId;
    }
}
