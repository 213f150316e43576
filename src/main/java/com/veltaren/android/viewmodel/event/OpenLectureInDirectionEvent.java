package com.veltaren.android.viewmodel.event;

/** Move from the course's current lecture to the next (direction 1) or previous one. */
public class OpenLectureInDirectionEvent {
    private final long lectureId;
    private final int direction;

    public OpenLectureInDirectionEvent(long lectureId, int direction) {
        this.lectureId = lectureId;
        this.direction = direction;
    }

    public long getLectureId() {
        return lectureId;
    }

    public int getDirection() {
        return direction;
    }
}
