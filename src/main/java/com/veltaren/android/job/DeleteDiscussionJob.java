/*
 * Deletes one discussion on the server, then removes the local copy and posts the result on the
 * event bus. The server call comes before the local delete, so the local row is removed only after
 * that call returns without throwing. Any throwable cancels the job, and onCancel logs it and
 * posts a failure event.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.DiscussionModel;
import com.veltaren.android.dao.model.Discussion;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.event.DiscussionDeletedEvent;
import com.veltaren.android.helper.L;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class DeleteDiscussionJob extends UdemyBaseJob {

    @Inject transient DiscussionModel discussionModel;
    @Inject transient UdemyAPI20.UdemyAPI20Client apiClient;
    @Inject transient EventBus eventBus;

    private Long discussionId;

    public DeleteDiscussionJob(Long discussionId) {
        super(true, "i", Priority.USER_FACING);
        this.discussionId = discussionId;
    }

    @Override
    public void onRun() throws Throwable {
        final Discussion discussion = discussionModel.load(discussionId);
        // With no local record there are no course or lecture ids to send, so the job ends without
        // calling the server or posting an event.
        if (discussion == null) {
            return;
        }

        final Long lectureId = discussion.getLectureId();
        final Long courseId = discussion.getCourseId();

        apiClient.deleteDiscussion(courseId, discussionId);

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                discussionModel.delete(discussion);
                eventBus.post(new DiscussionDeletedEvent(discussionId, courseId, lectureId, true));
            }
        });
    }

    /**
     * The failure event carries 0 for both the course and lecture ids, so listeners can match it
     * only by discussion id.
     */
    @Override public void onCancel(int cancelReason, Throwable throwable) {
        L.logException(throwable);
        eventBus.post(new DiscussionDeletedEvent(discussionId, 0l, 0l, false));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onAdded() {

    }

    @Override public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }
}
