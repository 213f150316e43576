package com.veltaren.android.dao.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/** A page of an organization's course search, as the API returns it, with the search's aggregations. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilteredCourseList extends FilteredAggregations {
    private int count;
    private String next;
    @JsonProperty("results")
    private List<Course> courses = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** The next page's address; null on the last page. */
    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<Course> getCourses() {
        return courses;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }
}
