package com.veltaren.android.dao.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** One page of Discussions as the API lists them: the total, the next page's address and the items. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscussionRequest {
    private int count;
    private String next;
    @JsonProperty("results")
    private List<Discussion> data;

    public int getCount() {
        return count;
    }

    public String getNext() {
        return next;
    }

    public List<Discussion> getData() {
        return data;
    }
}
