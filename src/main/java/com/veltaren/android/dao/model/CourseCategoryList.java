/*
 * Serializable wrapper for a list of course categories. The getter and setter both map to the JSON
 * key results, so Jackson reads and writes that array, and the empty constructor lets Jackson
 * create the object.
 */
package com.veltaren.android.dao.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class CourseCategoryList implements Serializable {

    @JsonProperty("results")
    public List<CourseCategory> getCourseCategoryList() {
        return results;
    }

    @JsonProperty("results")
    public void setCourseCategoryList(List<CourseCategory> results) {
        this.results = results;
    }

    public List<CourseCategory> results;

    public CourseCategoryList() {}

    public CourseCategoryList(List<CourseCategory> results) {
        this.results = results;
    }

}
