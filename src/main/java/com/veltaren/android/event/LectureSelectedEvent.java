/*
 * Identifies a selected lecture by id and whether autoplay chose it.
 */
package com.veltaren.android.event;

public class LectureSelectedEvent {

    public long lectureId;

    public boolean autoSelected;

    public LectureSelectedEvent(long lectureId) {
        this.lectureId = lectureId;
        // The one-argument form always treats the selection as manual.
        this.autoSelected = false;
    }

    public LectureSelectedEvent(long lectureId, boolean isFromAutoPlay) {
        this.lectureId = lectureId;
        this.autoSelected = isFromAutoPlay;
    }

    public long getLectureId() {
        return this.lectureId;
    }
}
