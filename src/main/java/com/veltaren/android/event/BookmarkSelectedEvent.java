package com.veltaren.android.event;

/** A bookmark was picked: its lecture is to be opened at the bookmark's position. */
public class BookmarkSelectedEvent {
    private final Long lectureId;
    private final long position;

    public BookmarkSelectedEvent(Long lectureId, long position) {
        this.lectureId = lectureId;
        this.position = position;
    }

    public Long getLectureId() {
        return lectureId;
    }

    public long getPosition() {
        return position;
    }
}
