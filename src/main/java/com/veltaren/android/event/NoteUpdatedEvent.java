/*
 * Immutable event value: the constructor sets all five fields once and the getters only read them.
 * courseId and lectureId are boxed Long and may be null, while success and position are
 * primitives, so they always hold a value.
 */
package com.veltaren.android.event;

/** A lecture's notes changed: stored locally or sent. */
public class NoteUpdatedEvent {
    private final boolean success;
    private final String sourceType;
    private final Long courseId;
    private final Long lectureId;
    private final int position;

    public NoteUpdatedEvent(boolean success, String sourceType, Long courseId, Long lectureId, int position) {
        this.success = success;
        this.sourceType = sourceType;
        this.courseId = courseId;
        this.lectureId = lectureId;
        this.position = position;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getSourceType() {
        return sourceType;
    }

    public Long getCourseId() {
        return courseId;
    }

    public Long getLectureId() {
        return lectureId;
    }

    public int getPosition() {
        return position;
    }
}
