/*
 * Reports the outcome of posting a discussion for a course and lecture. isSuccess and isSuccessful
 * both reduce notifyEnabled to a plain boolean, and getErrorMessage returns the same content field
 * that getContent does.
 */
package com.veltaren.android.event;

public class DiscussionPostedEvent {

    private Long courseId;

    private Long lectureId;

    private String content;

    private Boolean notifyEnabled;

    /**
     * notifyEnabled tells whether the post went through; content is always null here, only the
     * four-argument form of a failure carries the server's message.
     */
    public DiscussionPostedEvent(Long courseId, Long lectureId, Boolean notifyEnabled) {
        this.courseId = courseId;
        this.lectureId = lectureId;
        this.notifyEnabled = notifyEnabled;
        this.content = null;
    }

    public DiscussionPostedEvent(Long courseId, Long lectureId, Boolean notifyEnabled, String content) {
        this.courseId = courseId;
        this.lectureId = lectureId;
        this.notifyEnabled = notifyEnabled;
        this.content = content;
    }

    public Long getCourseId() {
        return this.courseId;
    }

    public Long getLectureId() {
        return lectureId;
    }

    public Boolean getNotifyEnabled() {
        return notifyEnabled;
    }

    public String getContent() {
        return content;
    }

    public boolean isSuccess() {
        // Both null and FALSE count as failure.
        return Boolean.TRUE.equals(notifyEnabled);
    }

    public boolean isSuccessful() {
        // Same answer as isSuccess, since both read the same field.
        return isSuccess();
    }

    public String getErrorMessage() {
        // Shares its field with getContent; no separate error text is stored.
        return content;
    }
}
