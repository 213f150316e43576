package com.veltaren.android.dao.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** One page of DiscussionReplys as the API lists them: the total, the next page's address and the items. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscussionReplyRequest {
    private int count;
    private String next;
    @JsonProperty("results")
    private List<DiscussionReply> data;

    public int getCount() {
        return count;
    }

    public String getNext() {
        return next;
    }

    public List<DiscussionReply> getData() {
        return data;
    }
}
