package com.veltaren.android.player.event;

/** A lecture's downloaded file was missing when played. */
public class OfflineFileNotFoundEvent {
    private final long lectureId;

    public OfflineFileNotFoundEvent(long lectureId) {
        this.lectureId = lectureId;
    }

    public long getLectureId() {
        return lectureId;
    }
}
