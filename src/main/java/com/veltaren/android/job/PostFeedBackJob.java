/*
 * Sends a user's rating and comment for a course, creating it with a POST when it is new and
 * updating it by id with a PUT otherwise. The job's group id is derived from the course id, and
 * every failure is retried. A cancel caused by a 400 with a status message is read as the feedback
 * already existing and clears isNew.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Feedback;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.helper.L;
import com.veltaren.android.util.UdemyHttpException;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class PostFeedBackJob extends LifecycleBoundJob {

    @Inject transient UdemyAPI20.UdemyAPI20Client apiClient;
    @Inject transient CourseModel courseModel;
    @Inject transient EventBus eventBus;

    Feedback feedback;
    boolean isNew;
    Long courseId;

    public PostFeedBackJob(Long courseId, Feedback feedback, boolean forceNew) {
        super(true, Groups.courseGroupId(courseId), Priority.SYNC);
        this.feedback = feedback;
        // isNew is true when forced, when there is no feedback, or when its id is 0; for example,
        // feedback with id 12 and forceNew false gives false, so doRun sends a PUT.
        this.isNew = forceNew || feedback == null || feedback.getId() == 0;
        this.courseId = courseId;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        if (throwable != null && throwable instanceof UdemyHttpException) {
            UdemyHttpException e = ((UdemyHttpException) throwable);
            if (e.getStatusMessage() != null && e.getStatusCode() == 400) {
                L.logMessage("already posted");
                // Only a UdemyHttpException with status 400 and a non-null status message reaches
                // this; other cancels change nothing.
                isNew = false;
            }
        }
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
                                                  int maxRunCount) {
        // Every failure asks for a retry.
        return RetryConstraint.RETRY;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void doRun() {
        // With no feedback the score is sent as null and the comment as an empty string.
        Long score = feedback == null ? null : feedback.getScore();
        String comment = "";
        if (feedback != null && StringUtils.isNotEmpty(feedback.getComment())) {
            comment = feedback.getComment();
        }
        // The extra null and id checks keep feedback.getId() in the PUT branch from running on a
        // null feedback.
        if (isNew || feedback == null || feedback.getId() == 0) {
            apiClient.postCoursesFeedback(score, comment, courseId);
        } else {
            apiClient.putCoursesFeedback(feedback.getId(), score, comment, courseId);
        }
    }

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }
}
