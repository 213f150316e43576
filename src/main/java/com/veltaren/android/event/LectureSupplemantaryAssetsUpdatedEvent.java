/*
 * Carries a single lecture id, read back through getLectureId.
 */
package com.veltaren.android.event;

public class LectureSupplemantaryAssetsUpdatedEvent {

    long lectureId;

    public LectureSupplemantaryAssetsUpdatedEvent(long lectureId) {
        this.lectureId = lectureId;
    }

    public long getLectureId() {
        return this.lectureId;
    }
}
