package com.veltaren.android.event;

import com.veltaren.android.dao.model.Discussion;
import com.veltaren.android.util.UdemyHttpException;

/** Something happened to a Q&A question's answers: fetched, added, deleted, queued offline, or an error. */
public class DiscussionDetailsUpdatedEvent {

    public enum Type {
        reply_fetched,
        reply_added,
        reply_deleted,
        reply_offline,
        reply_error
    }

    private final long discussionId;
    private final Type type;
    private UdemyHttpException error;
    private String message;

    public DiscussionDetailsUpdatedEvent(long discussionId, Type type) {
        this.discussionId = discussionId;
        this.type = type;
    }

    /** A refused reply, with the server's answer. */
    public DiscussionDetailsUpdatedEvent(long discussionId, Type type, UdemyHttpException error) {
        this(discussionId, type);
        this.error = error;
    }

    /** A failed reply, with the message to show. */
    public DiscussionDetailsUpdatedEvent(long discussionId, Type type, String message) {
        this(discussionId, type);
        this.message = message;
    }

    public long getDiscussionId() {
        return discussionId;
    }

    /** The question, by its id. */
    public Discussion getDiscussion() {
        Discussion discussion = new Discussion();
        discussion.setId(discussionId);
        return discussion;
    }

    public Type getType() {
        return type;
    }

    public UdemyHttpException getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
