/*
 * Holds a catalog category's id and title, filled by Jackson through the no-argument constructor
 * and setters with unknown JSON keys ignored; the two-argument constructor builds one directly. A
 * missing id reads as 0.
 */
package com.veltaren.android.dao.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/** A course category of the catalog. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseCategory implements Serializable {
    private long id;
    private String title;

    public CourseCategory() {
    }

    public CourseCategory(long id, String title) {
        this.id = id;
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
