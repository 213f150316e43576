/*
 * Sends a discussion's title and body to the server, then saves the result locally and posts a
 * success DiscussionPostedEvent on the main thread. A positive discussionId edits the stored
 * discussion; anything else creates one, tied to the lecture when lectureId is set. The poster's
 * id is read from the application at run time. Any error cancels the job without retry. onCancel
 * then posts a failed DiscussionPostedEvent, which carries the server's body warning when a 422
 * response includes one.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.DiscussionModel;
import com.veltaren.android.dao.model.Discussion;
import com.veltaren.android.dao.model.DiscussionRequest;
import com.veltaren.android.dao.model.FormValidationResponseError;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.event.DiscussionPostedEvent;
import com.veltaren.android.helper.ActivityHelper;
import com.veltaren.android.helper.L;
import com.veltaren.android.util.UdemyHttpException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * A job that posts a new discussion or updates an existing one via the API.
 */
public class PostDiscussionJob extends UdemyBaseJob {

    private DiscussionRequest discussionRequest = null;
    List<Discussion> discussions = null;
    private Long discussionId;
    private Long userId;
    private String title;
    private String body;
    private Long courseId;
    private Long lectureId;

    @Inject transient DiscussionModel discussionModel;
    @Inject transient UdemyAPI20.UdemyAPI20Client udemyAPI20Client;
    @Inject transient EventBus eventBus;
    @Inject UdemyApplication udemyApplication;
    @Inject transient ActivityHelper activityHelper;

    public PostDiscussionJob(Long discussionId, String title, String body, Long courseId, Long lectureId) {
        super(true, "i", Priority.USER_FACING);
        this.discussionId = discussionId;
        this.title = title;
        this.body = body;
        this.courseId = courseId;
        this.lectureId = lectureId;
    }

    @Override
    public void onRun() throws Throwable {

        // If there is no user or no id, userId keeps its previous value: null for a new job, or
        // the value from an earlier run.
        if (udemyApplication.getCurrentUser() != null && udemyApplication.getCurrentUser().getId() != null) {
            userId = udemyApplication.getCurrentUser().getId();
        }

        // Null, zero or negative ids take the create path below.
        if (discussionId != null && discussionId > 0) {
            // Loaded before the server call and used after it without a null check, so an edit
            // needs the discussion already stored locally.
            final Discussion discussion = discussionModel.load(discussionId);

            // If this throws, the local copy keeps its old title and body, and the job goes
            // straight to onCancel.
            udemyAPI20Client.updateDiscussion(discussionId, courseId, title, body, userId);

            discussion.setTitle(title);
            discussion.setBody(body);
            // Both steps run in one runnable, with the save first, so a handler of the event that
            // reads the model finds the new text.
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    discussionModel.saveDiscussion(discussion);
                    eventBus.post(new DiscussionPostedEvent(courseId, lectureId, true));
                }
            });
        } else {
            Map<String, String> params = new HashMap<>();

            // Without a lecture the map stays empty and the discussion is linked only to the
            // course.
            if (lectureId != null) {
                params.put("related_object_type", "lecture");
                params.put("related_object_id", lectureId.toString());
                params.put("lecture_id", lectureId.toString());
            }

            final Discussion discussion = udemyAPI20Client.postDiscussion(courseId, params, title, body, userId, params);
            // The course and lecture link are set locally after postProcess, so the saved copy has
            // them whatever the response held.
            discussion.postProcess();
            discussion.setCourseId(courseId);
            if (lectureId != null) {
                discussion.setRelatedObjectId(lectureId);
                discussion.setRelatedObjectType("lecture");
            }

            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    discussionModel.saveDiscussion(discussion);
                    eventBus.post(new DiscussionPostedEvent(courseId, lectureId, true));
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        // A cancel with no error posts no event at all.
        if (throwable == null) {
            return;
        }
        if (throwable instanceof UdemyHttpException) {
            UdemyHttpException serverError = ((UdemyHttpException) throwable);
            // Validation details are read only when the status code is 422 and getStatusMessage is
            // non-null. Other HTTP errors fall to the generic failure.
            if (serverError.getStatusMessage() != null && serverError.getStatusCode() == 422) {
                if (serverError.getResponse().body() instanceof FormValidationResponseError) {
                    FormValidationResponseError response = (FormValidationResponseError) serverError.getResponse().body();
                    // The chain stops at the first null. For example, a warning map whose "body"
                    // entry is missing or empty falls through to the generic failure.
                    if (response != null && response.getError() != null && response.getError().getDetails() != null &&
                            response.getError().getDetails().getWarningItems() != null &&
                            StringUtils.isNotEmpty(response.getError().getDetails().getWarningItems().get("body"))) {
                        // Carries the server's warning text for the body. The return means exactly
                        // one event is posted per cancel.
                        eventBus.post(new DiscussionPostedEvent(courseId, lectureId, false, response.getError().getDetails().getWarningItems().get("body")));
                        return;
                    }
                }
            }
        } else {
            // Only non-HTTP errors are logged. HTTP errors are not, whether or not they match the
            // 422 case.
            L.logException(throwable);
        }
        // Generic failure, reached by every non-null error not handled above.
        eventBus.post(new DiscussionPostedEvent(courseId, lectureId, false));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRetries) {
        // Every failure cancels after one attempt, so onCancel is the only place it is reported.
        return RetryConstraint.CANCEL;
    }

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }
}
