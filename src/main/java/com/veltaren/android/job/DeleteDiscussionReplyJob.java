/*
 * Removes a discussion reply in two phases. onAdded deletes the reply from the local store, lowers
 * the parent discussion's reply count and posts a reply_deleted event at once; onRun then makes
 * the server call and posts the same event again. On any throwable the job is cancelled and
 * onCancel only logs, so the local changes made in onAdded stay in place.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.DiscussionModel;
import com.veltaren.android.dao.DiscussionReplyModel;
import com.veltaren.android.dao.model.Discussion;
import com.veltaren.android.dao.model.DiscussionReply;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.event.DiscussionDetailsUpdatedEvent;
import com.veltaren.android.helper.L;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class DeleteDiscussionReplyJob extends UdemyBaseJob {

    @Inject  transient DiscussionReplyModel discussionReplyModel;
    @Inject transient DiscussionModel discussionModel;
    @Inject transient UdemyAPI20.UdemyAPI20Client apiClient;
    @Inject transient EventBus eventBus;

    private Long replyId;
    private Long discussionId;
    private Long courseId;

    public DeleteDiscussionReplyJob(Long courseId, Long replyId, Long discussionId) {
        super(true, "i", Priority.USER_FACING);
        this.replyId = replyId;
        this.discussionId = discussionId;
        this.courseId = courseId;
    }

    @Override public void onAdded() {
        Discussion discussion = discussionModel.load(discussionId);
        DiscussionReply reply = discussionReplyModel.load(replyId);
        discussionReplyModel.delete(reply);
        // When the parent discussion is missing locally, the count is left alone, but the event is
        // still posted.
        if (discussion != null) {
            // The count never goes below zero: 3 becomes 2, while 0 stays 0.
            if (discussion.getNumReplies() > 0) {
                discussion.setNumReplies(discussion.getNumReplies() - 1);
            }
            discussionModel.saveDiscussion(discussion);
        }
        eventBus.post(new DiscussionDetailsUpdatedEvent(discussionId, DiscussionDetailsUpdatedEvent.Type.reply_deleted));
    }

    @Override
    public void onRun() throws Throwable {
        // The event below is reached only if this delete call returns without throwing.
        apiClient.deleteDiscussionReply(courseId, discussionId, replyId);
        eventBus.post(new DiscussionDetailsUpdatedEvent(discussionId, DiscussionDetailsUpdatedEvent.Type.reply_deleted));
    }

    @Override public void onCancel(int cancelReason, Throwable throwable) {
        L.logException(throwable);
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    @Override public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }
}
