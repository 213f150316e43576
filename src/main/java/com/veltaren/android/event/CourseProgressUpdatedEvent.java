package com.veltaren.android.event;

/** The learner's progress in a course was fetched again. */
public class CourseProgressUpdatedEvent {
    private final long courseId;

    public CourseProgressUpdatedEvent(long courseId) {
        this.courseId = courseId;
    }

    public long getCourseId() {
        return courseId;
    }
}
