package com.veltaren.android.event;

/** A lecture was opened and marked started. */
public class LectureViewedEvent {
    private final Long lectureId;

    public LectureViewedEvent(Long lectureId) {
        this.lectureId = lectureId;
    }

    public Long getLectureId() {
        return lectureId;
    }
}
