package com.veltaren.android.event;

/** A page of a course's announcements was fetched and stored. */
public class AnnouncementsUpdatedEvent {
    private final long courseId;
    private final String next;
    private final int count;

    public AnnouncementsUpdatedEvent(long courseId, String next, int count) {
        this.courseId = courseId;
        this.next = next;
        this.count = count;
    }

    public long getCourseId() {
        return courseId;
    }

    /** The next page's address; empty or "null" after the last page. */
    public String getNext() {
        return next;
    }

    public int getCount() {
        return count;
    }
}
