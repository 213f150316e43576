package com.veltaren.android.event;

/** A Q&A question was deleted (deleted true), or deleting it failed (false, without course or lecture). */
public class DiscussionDeletedEvent {
    private final Long discussionId;
    private final Long courseId;
    private final Long lectureId;
    private final boolean deleted;

    public DiscussionDeletedEvent(Long discussionId, Long courseId, Long lectureId, boolean deleted) {
        this.discussionId = discussionId;
        this.courseId = courseId;
        this.lectureId = lectureId;
        this.deleted = deleted;
    }

    public Long getDiscussionId() {
        return discussionId;
    }

    public Long getCourseId() {
        return courseId;
    }

    public Long getLectureId() {
        return lectureId;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /** Lists reload only for a question that is gone. */
    public boolean getNotifyEnabled() {
        return deleted;
    }
}
