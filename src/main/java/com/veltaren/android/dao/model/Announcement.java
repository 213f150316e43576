package com.veltaren.android.dao.model;

import android.text.Html;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** An instructor's announcement to a course, as the API returns it and the announcement table keeps it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Announcement {
    private Long id;
    private String title;
    private String content;
    private String created;
    private User user;
    @JsonProperty("course_id")
    private Long courseId;
    /** The content as shown: the HTML read into text (see cacheViewData). */
    private transient CharSequence contentText;

    /** A downloaded announcement without content reads as an empty one. */
    public void postProcess() {
        if (content == null) {
            content = "";
        }
    }

    public void cacheViewData() {
        contentText = Html.fromHtml(content == null ? "" : content.trim());
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @JsonIgnore
    public CharSequence getContentText() {
        return contentText;
    }

    public String getCreated() {
        return created;
    }

    public User getUser() {
        return user;
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }
}
