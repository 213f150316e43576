/*
 * Pairs a lecture id with a flag that is true while that lecture's download is running, as passed
 * to the constructor; neither value is changed afterwards.
 */
package com.veltaren.android.event.coursetaking;

public class LectureDownloadStateUpdateEvent {
    private long lectureId;
    private boolean downloading;

    public LectureDownloadStateUpdateEvent(long lectureId, boolean downloading) {
        this.lectureId = lectureId;
        this.downloading = downloading;
    }

    public long getLectureId() {
        return lectureId;
    }

    public boolean isDownloading() {
        return downloading;
    }
}
