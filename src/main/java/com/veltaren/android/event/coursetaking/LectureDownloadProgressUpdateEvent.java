/*
 * Pairs a lecture id with an int progress value for a download update; both are set only in the
 * constructor and read back through getters.
 */
package com.veltaren.android.event.coursetaking;

public class LectureDownloadProgressUpdateEvent {
    private long lectureId;
    private int progress;

    public LectureDownloadProgressUpdateEvent(long lectureId, int progress) {
        this.lectureId = lectureId;
        this.progress = progress;
    }

    public long getLectureId() {
        return lectureId;
    }

    public int getProgress() {
        return progress;
    }
}
