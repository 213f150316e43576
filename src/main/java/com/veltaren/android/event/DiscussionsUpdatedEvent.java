package com.veltaren.android.event;

/** A page of a course's (or lecture's) Q&A questions was fetched and stored. */
public class DiscussionsUpdatedEvent {
    private final Long courseId;
    private final Long lectureId;
    private final int count;
    private final int total;
    private final String next;

    public DiscussionsUpdatedEvent(Long courseId, Long lectureId, int count, int total, String next) {
        this.courseId = courseId;
        this.lectureId = lectureId;
        this.count = count;
        this.total = total;
        this.next = next;
    }

    public Long getCourseId() {
        return courseId;
    }

    public Long getLectureId() {
        return lectureId;
    }

    public int getCount() {
        return count;
    }

    public int getTotal() {
        return total;
    }

    /** The next page's address; empty or "null" after the last page. */
    public String getNext() {
        return next;
    }
}
