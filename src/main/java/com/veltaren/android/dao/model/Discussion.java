package com.veltaren.android.dao.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltaren.android.dao.ModelInjectHelper;

import java.util.Objects;

/**
 * A question of a course's Q&A, as the API returns it and the discussion table keeps it. A
 * question about a lecture names it as its related object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Discussion {
    private Long id;
    private String title;
    private String body;
    private String created;
    @JsonProperty("num_replies")
    private Integer numReplies;
    private User user;
    @JsonProperty("course_id")
    private Long courseId;
    @JsonProperty("related_object_type")
    private String relatedObjectType;
    @JsonProperty("related_object_id")
    private Long relatedObjectId;
    @JsonProperty("lecture_id")
    private Long lectureId;
    /** The lecture asked about, from the lecture table (see cacheViewData). */
    private transient Lecture lecture;

    /** Takes the lecture id from the related object, after a download. */
    public void postProcess() {
        if ("lecture".equals(relatedObjectType) && relatedObjectId != null) {
            lectureId = relatedObjectId;
        }
        if (numReplies == null) {
            numReplies = 0;
        }
    }

    /** Looks up what the rows show beside the stored fields: the lecture asked about. */
    public void cacheViewData() {
        lecture = null;
        if (courseId != null && getLectureId() != null) {
            lecture = ModelInjectHelper.getInstance().getLectureModel()
                    .getLecture(new LectureCompositeId(courseId, getLectureId()));
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /** The body, or "" when there is none. */
    @JsonIgnore
    public String getBodySafe() {
        return body == null ? "" : body;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public Integer getNumReplies() {
        return numReplies == null ? 0 : numReplies;
    }

    public void setNumReplies(Integer numReplies) {
        this.numReplies = numReplies;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public String getRelatedObjectType() {
        return relatedObjectType;
    }

    public void setRelatedObjectType(String relatedObjectType) {
        this.relatedObjectType = relatedObjectType;
    }

    public Long getRelatedObjectId() {
        return relatedObjectId;
    }

    public void setRelatedObjectId(Long relatedObjectId) {
        this.relatedObjectId = relatedObjectId;
    }

    /** The lecture asked about, or null for a question about the whole course. */
    public Long getLectureId() {
        if (lectureId == null && "lecture".equals(relatedObjectType)) {
            return relatedObjectId;
        }
        return lectureId;
    }

    public void setLectureId(Long lectureId) {
        this.lectureId = lectureId;
    }

    @JsonIgnore
    public Lecture getLecture() {
        return lecture;
    }

    /** The same question, whatever was loaded with it. */
    @Override
    public boolean equals(Object other) {
        return other instanceof Discussion && Objects.equals(id, ((Discussion) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
