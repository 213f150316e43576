/*
 * Carries one reply to a Q&A question, read from the API by Jackson with unknown keys ignored.
 * Every field is a nullable box or object, so any value the JSON leaves out stays null.
 */
package com.veltaren.android.dao.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** An answer to a Q&A question, as the API returns it and the reply table keeps it. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DiscussionReply {
    private Long id;
    private String body;
    private String created;
    private User user;
    /**
     * Mapped from the JSON key discussion_id; it ties the reply to the question it answers and
     * stays null when the API omits it.
     */
    @JsonProperty("discussion_id")
    private Long discussionId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Long getDiscussionId() {
        return discussionId;
    }

    public void setDiscussionId(Long discussionId) {
        this.discussionId = discussionId;
    }
}
