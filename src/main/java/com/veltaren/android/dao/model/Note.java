/*
 * Holds a learner's note: its text, its position in a lecture, the course and lecture it belongs
 * to, its author and its creation time, read by Jackson with unknown keys ignored. isSynced
 * records whether the server has the note, and offlinePath maps the JSON key offline_path. Apart
 * from position, every field is a nullable box or object, so values that are never set read as
 * null.
 */
package com.veltaren.android.dao.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A learner's note (bookmark) at a position of a lecture; kept unsynced until the server has it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Note {
    private Long id;
    private String body;
    /**
     * A primitive, so a note whose JSON has no position reads as 0.
     */
    private long position;
    private Long courseId;
    private Long lectureId;
    private User user;
    private String created;
    /**
     * Can be null as well as true or false, so callers must check for null before unboxing it, or
     * the unboxing throws NullPointerException.
     */
    private Boolean isSynced;
    @JsonProperty("offline_path")
    private String offlinePath;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public Long getLectureId() {
        return lectureId;
    }

    public void setLectureId(Long lectureId) {
        this.lectureId = lectureId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public Boolean getIsSynced() {
        return isSynced;
    }

    public void setIsSynced(Boolean isSynced) {
        this.isSynced = isSynced;
    }

    public String getOfflinePath() {
        return offlinePath;
    }

    public void setOfflinePath(String offlinePath) {
        this.offlinePath = offlinePath;
    }
}
