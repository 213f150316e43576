/*
 * Carries a lecture id in a public field that getLectureId also returns.
 */
package com.veltaren.android.event;

public class LectureUpdatedEvent {

    public long lectureId;

    public LectureUpdatedEvent(long lectureId) {
        this.lectureId = lectureId;
    }

    public long getLectureId() {
        return this.lectureId;
    }
}
