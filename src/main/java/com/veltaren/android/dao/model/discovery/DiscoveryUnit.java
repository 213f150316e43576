package com.veltaren.android.dao.model.discovery;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltaren.android.dao.model.Course;

import java.util.ArrayList;
import java.util.List;

/** A list of courses the API recommends in one place of the app. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscoveryUnit {
    private String title;
    @JsonProperty("items")
    private List<Course> courses = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Course> getCourses() {
        return courses;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }

    /** The same unit, whatever courses came with it (as DiscoveryCourses): a page skips a unit already shown. */
    @Override
    public boolean equals(Object other) {
        return other instanceof DiscoveryUnit && java.util.Objects.equals(title, ((DiscoveryUnit) other).title);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(title);
    }
}
