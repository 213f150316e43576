/*
 * Carries the id of a lecture whose download was canceled; no setter exists, so the id stays as
 * constructed.
 */
package com.veltaren.android.event.coursetaking;

public class LectureDownloadCanceledEvent {
    private long lectureId;

    public LectureDownloadCanceledEvent(long lectureId) {
        this.lectureId = lectureId;
    }

    public long getLectureId() {
        return lectureId;
    }
}
