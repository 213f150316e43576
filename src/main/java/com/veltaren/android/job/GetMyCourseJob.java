/*
 * Fetches the course for courseId through getMyCourse, saves it with saveMyCourse and posts
 * CourseUpdatedEvent. A null response leaves storage untouched and posts nothing. Any throwable
 * cancels the job without a retry.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.event.CourseUpdatedEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GetMyCourseJob extends UdemyBaseJob {

    @Inject transient UdemyAPI20.UdemyAPI20Client apiClient;
    @Inject transient EventBus eventBus;
    @Inject transient CourseModel courseModel;

    /**
     * The id is kept as a primitive, so unlike the discussion jobs it cannot hold null.
     */
    long courseId;

    public GetMyCourseJob(long courseId) {
        // No group id is passed, so this job is not placed in the course group that the discussion
        // jobs use.
        super(true, Priority.USER_FACING);
        this.courseId = courseId;
    }

    @Override public void onRun() throws Throwable {
        Course course = apiClient.getMyCourse(courseId);
        if (course != null) {
            courseModel.saveMyCourse(course);
            eventBus.post(new CourseUpdatedEvent(courseId));
        }
    }

    @Override public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i1) {
        return RetryConstraint.CANCEL;
    }

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override public void onCancel(int i, Throwable throwable) {
    }

    @Override public void onAdded() {
    }
}
