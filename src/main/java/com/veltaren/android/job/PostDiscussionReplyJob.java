/*
 * Posts a reply to a discussion through the API as a queued job, then saves the returned reply
 * locally, raises the stored discussion's reply count and announces the change on the event bus.
 * onAdded only warns listeners when the app is offline at enqueue time. onRun does the network
 * call and then hands the local writes to runInTransaction as one runnable. onCancel turns a
 * failure into a reply_error event carrying either a localized message, a server validation
 * message, or, for status 400, the HTTP exception itself. Failures are never retried.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.DiscussionModel;
import com.veltaren.android.dao.DiscussionReplyModel;
import com.veltaren.android.dao.model.Discussion;
import com.veltaren.android.dao.model.DiscussionReply;
import com.veltaren.android.dao.model.FormValidationResponseError;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.event.DiscussionDetailsUpdatedEvent;
import com.veltaren.android.helper.L;
import com.veltaren.android.legacy.R;
import com.veltaren.android.util.UdemyHttpException;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class PostDiscussionReplyJob extends UdemyBaseJob {

    /**
     * The injected fields are transient, so Java serialization of the job skips them; they are set
     * again through inject before use.
     */
    @Inject transient DiscussionReplyModel discussionReplyModel;
    @Inject transient DiscussionModel discussionModel;
    @Inject transient UdemyAPI20.UdemyAPI20Client apiClient;
    @Inject transient EventBus eventBus;
    @Inject transient UdemyApplication udemyApplication;

    /**
     * These three fields are the job's serializable state and are all that onRun needs besides the
     * injected services.
     */
    private boolean anonymous;
    private String content;
    private Long discussionId;

    public PostDiscussionReplyJob(boolean anonymous, String content, Long discussionId) {
        super(true, "i", Priority.USER_FACING);

        this.anonymous = anonymous;
        this.content = content;
        this.discussionId = discussionId;
    }

    @Override
    public void onAdded() {
        // The job is not stopped here; when the app reports offline, listeners only get a
        // reply_offline event.
        if (!udemyApplication.isOnline()) {
            eventBus.post(new DiscussionDetailsUpdatedEvent(discussionId, DiscussionDetailsUpdatedEvent.Type.reply_offline));
        }
    }

    @Override
    public void onRun() throws Throwable {
        // The locally stored discussion supplies the course id that the API call needs.
        final Discussion discussion = this.discussionModel.load(discussionId);
        final DiscussionReply reply = apiClient.postDiscussionReply(discussion.getCourseId(),
                discussionId, content, anonymous);
        // A null reply skips every local write, and no event is posted.
        if (reply != null) {
            runInTransaction(new Runnable() {
                @Override
                public void run() {
                    // The reply is tagged with the discussion id and the current user before
                    // saving, so the saved row links to this discussion and its author.
                    reply.setDiscussionId(discussionId);
                    reply.setUser(udemyApplication.getCurrentUser());
                    discussionReplyModel.saveDiscussionReply(reply);

                    // Counted on the discussion as stored now: a reply may have been deleted during the post.
                    Discussion stored = discussionModel.load(discussionId);
                    // If the discussion is no longer stored, the copy loaded before the post is
                    // used; for example, a stored count of 4 is saved as 5.
                    Discussion counted = stored != null ? stored : discussion;
                    counted.setNumReplies(counted.getNumReplies() + 1);
                    discussionModel.saveDiscussion(counted);

                    // The event is posted from inside the runnable, after both saves.
                    eventBus.post(new DiscussionDetailsUpdatedEvent(discussionId, DiscussionDetailsUpdatedEvent.Type.reply_added));
                }
            });
        }
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        // A cancel with no throwable returns at once and posts no event.
        if (throwable == null) {
            return;
        }

        // This localized message is sent unless a server validation message replaces it.
        String error = udemyApplication.getString(R.string.error_in_discussion_reply);
        if (throwable instanceof UdemyHttpException) {
            UdemyHttpException httpException = (UdemyHttpException) throwable;
            // Without a status message or with any code but 422, a 400 sends the exception itself
            // and returns unlogged, while other codes, such as 500, are logged and fall through to
            // the default message.
            if (httpException.getStatusMessage() == null || httpException.getStatusCode() != 422) {
                if (httpException.getStatusCode() == 400) {
                    eventBus.post(new DiscussionDetailsUpdatedEvent(discussionId, DiscussionDetailsUpdatedEvent.Type.reply_error, httpException));
                    return;
                }
                L.logException(throwable);
            } else if (httpException.getResponse().body() instanceof FormValidationResponseError) {
                FormValidationResponseError errorObj = (FormValidationResponseError) httpException.getResponse().body();
                if (errorObj != null && errorObj.getError() != null && errorObj.getError().getDetails() != null
                        && errorObj.getError().getDetails().getWarningItems() != null) {

                    if (StringUtils.isNotEmpty((CharSequence) errorObj.getError().getDetails().getWarningItems().get("body"))) {
                        error = (String) errorObj.getError().getDetails().getWarningItems().get("body");
                    }
                }
            }
        } else {
            // Any other throwable is logged and reported with the default message.
            L.logException(throwable);
        }
        eventBus.post(new DiscussionDetailsUpdatedEvent(discussionId, DiscussionDetailsUpdatedEvent.Type.reply_error, error));
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every failure cancels the job on its first run, so onCancel handles all errors.
        return RetryConstraint.CANCEL;
    }

    @Override
    public void inject(AppComponent component) {
        // Delegates to the app component, which sets the @Inject fields above.
        component.inject(this);
    }
}
