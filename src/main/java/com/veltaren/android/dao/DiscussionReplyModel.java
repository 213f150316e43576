/*
 * Saves answers by their id and lists one question's answers oldest first, by ascending id.
 * Deleting a question's answers first lists them, then removes each one through BaseModel.
 */
package com.veltaren.android.dao;

import com.veltaren.android.dao.model.Discussion;
import com.veltaren.android.dao.model.DiscussionReply;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The answers to the Q&A questions, kept in the student database in the order they were given. */
@Singleton
public class DiscussionReplyModel extends BaseModel<DiscussionReply, Long> {

    @Inject
    public DiscussionReplyModel(DBHelper dbHelper) {
        super(dbHelper.getDaoSession().getDiscussionReplyDao());
    }

    @Override
    protected Long resolveKey(DiscussionReply entity) {
        return entity.getId();
    }

    public void saveDiscussionReply(DiscussionReply reply) {
        _save(reply);
    }

    public void saveDiscussionReplies(Collection<DiscussionReply> replies) {
        _saveAll(replies);
    }

    public List<DiscussionReply> getRepliesForDiscussion(Discussion discussion) {
        List<DiscussionReply> found = new ArrayList<>();
        for (DiscussionReply reply : loadAll()) {
            // equals is called on the question's id, so a reply without a discussion id simply
            // fails to match; the question itself must have an id.
            if (discussion.getId().equals(reply.getDiscussionId())) {
                found.add(reply);
            }
        }
        Collections.sort(found, Comparator.comparing(DiscussionReply::getId));
        return found;
    }

    /** Forgets the question's stored answers. */
    public void delete(Discussion discussion) {
        // The whole list is built before the first delete. delete(reply) goes to BaseModel's
        // delete(T), because its argument is a DiscussionReply, not a Discussion.
        for (DiscussionReply reply : getRepliesForDiscussion(discussion)) {
            delete(reply);
        }
    }
}
