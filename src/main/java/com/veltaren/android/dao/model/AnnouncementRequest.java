package com.veltaren.android.dao.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** One page of Announcements as the API lists them: the total, the next page's address and the items. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnnouncementRequest {
    private int count;
    private String next;
    @JsonProperty("results")
    private List<Announcement> data;

    public int getCount() {
        return count;
    }

    public String getNext() {
        return next;
    }

    public List<Announcement> getData() {
        return data;
    }
}
