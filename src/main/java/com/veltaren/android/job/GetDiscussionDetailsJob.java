/*
 * Refreshes the stored replies of one discussion from the server and then tells listeners through
 * the event bus. doRun reads the discussion from the local model, fetches up to replyPageSize
 * replies, replaces the stored replies with them and writes the new reply count back to the
 * discussion. The update event is posted after every run, including when the discussion is missing
 * locally, and it is posted from onCancel too, so a screen waiting on it is released whether the
 * job succeeds, has nothing to do or is cancelled.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.DiscussionModel;
import com.veltaren.android.dao.DiscussionReplyModel;
import com.veltaren.android.dao.model.Discussion;
import com.veltaren.android.dao.model.DiscussionReply;
import com.veltaren.android.dao.model.DiscussionReplyRequest;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.event.DiscussionDetailsUpdatedEvent;
import com.veltaren.android.helper.L;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GetDiscussionDetailsJob extends LifecycleBoundJob {

    private long discussionId;
    private long courseId;
    private int replyPageSize;

    /**
     * Injected fields are transient, so Java serialization of the job leaves them out;
     * inject(AppComponent) fills them again through the component.
     */
    @Inject
    transient UdemyAPI20.UdemyAPI20Client apiClient;
    @Inject
    transient DiscussionReplyModel discussionReplyModel;
    @Inject
    transient DiscussionModel discussionModel;
    @Inject
    transient EventBus eventBus;
    @Inject
    transient UdemyApplication application;

    /**
     * Null ids throw on unboxing. The page size is raised by five before use, so a caller passing
     * 20 requests 25 replies. The course group id places this job in the same queue group as the
     * other jobs for that course.
     */
    public GetDiscussionDetailsJob(Long discussionId, Long courseId, int replyPageSize) {
        super(true, Groups.courseGroupId(courseId), Priority.USER_FACING);
        this.discussionId = discussionId;
        this.courseId = courseId;
        this.replyPageSize = replyPageSize + 5;
    }

    @Override public void onAdded() {
    }

    @Override public void onCancel(int i, Throwable throwable) {
        L.log(throwable);
        publishUpdate();
    }

    /**
     * Every throwable leads to a rerun unless isUnrecoverable accepts it; such a throwable cancels
     * the job, which then logs it and posts the event from onCancel.
     */
    @Override public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i1) {
        return new RetryConstraint(!isUnrecoverable(throwable));
    }

    @Override protected void doRun() throws Exception {
        Discussion discussion = discussionModel.load(discussionId);
        // A discussion that is not stored locally, or is stored without an id, is left untouched,
        // and only the event goes out.
        if (discussion != null && discussion.getId() != null) {
            // Stored replies are removed only once the request has come back, so a failed request
            // keeps them.
            DiscussionReplyRequest discussionReplyRequest = apiClient.getDiscussionReplies(discussionId, courseId, replyPageSize);
            discussionReplyModel.delete(discussion);
            int count = 0;
            if (discussionReplyRequest != null && discussionReplyRequest.getData() != null && discussionReplyRequest.getData().size() > 0) {
                List<DiscussionReply> replies = discussionReplyRequest.getData();
                for (DiscussionReply reply : replies) {
                    reply.setDiscussionId(discussionId);
                }
                discussionReplyModel.saveDiscussionReplies(replies);
                count = replies.size();
            }
            // The count is the number of replies received, so it can be no larger than the
            // requested page size. It drops to 0 when the response is null or empty, and by then
            // every stored reply has already been deleted.
            discussion.setNumReplies(count);
            discussionModel.saveDiscussion(discussion);
        }
        publishUpdate();
    }

    private void publishUpdate() {
        eventBus.post(new DiscussionDetailsUpdatedEvent(discussionId, DiscussionDetailsUpdatedEvent.Type.reply_fetched));
    }

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }
}
