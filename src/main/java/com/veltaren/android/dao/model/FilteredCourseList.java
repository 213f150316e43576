package com.veltaren.android.dao.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** A page of an organization's course search, as the API returns it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilteredCourseList {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
