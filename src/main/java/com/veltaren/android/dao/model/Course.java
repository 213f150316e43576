package com.veltaren.android.dao.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** A course as the API returns it and the course table keeps it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Course {
    private Long id;
    private String title;
    @JsonProperty("published_title")
    private String publishedTitle;
    private String url;
    @JsonProperty("image_480x270")
    private String img480x270;
    @JsonProperty("visible_instructors")
    private java.util.List<Instructor> instructors = new java.util.ArrayList<>();
    private boolean visited;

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

    public String getPublishedTitle() {
        return publishedTitle;
    }

    public void setPublishedTitle(String publishedTitle) {
        this.publishedTitle = publishedTitle;
    }

    public String getImg480x270() {
        return img480x270;
    }

    public void setImg480x270(String img480x270) {
        this.img480x270 = img480x270;
    }

    public java.util.List<Instructor> getInstructors() {
        return instructors;
    }

    public void setInstructors(java.util.List<Instructor> instructors) {
        this.instructors = instructors;
    }

    /** The instructors' names joined by commas. */
    @com.fasterxml.jackson.annotation.JsonIgnore
    public String getAllInstructorsAsDisplayString() {
        StringBuilder names = new StringBuilder();
        for (Instructor instructor : instructors) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(instructor.title);
        }
        return names.toString();
    }

    /** A course instructor as the course lists them. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Instructor {
        public String title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isVisited() {
        return visited;
    }

    public void setVisited(boolean visited) {
        this.visited = visited;
    }
}
