package com.veltaren.android.dao.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/** A student's review of a course, as the API returns it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Review {
    @JsonProperty("title")
    private String title;
    @JsonProperty("content")
    private String content;
    private float rating;
    private User user;
    @JsonProperty("created")
    private Date created;

    /** The text, or "" when the review has none. */
    @JsonIgnore
    public String getContentSafe() {
        return content == null ? "" : content;
    }

    /** The title, or "" when the review has none. */
    @JsonIgnore
    public String getTitleSafe() {
        return title == null ? "" : title;
    }

    public float getRating() {
        return rating;
    }

    public User getUser() {
        return user;
    }

    public Date getCreated() {
        return created;
    }
}
