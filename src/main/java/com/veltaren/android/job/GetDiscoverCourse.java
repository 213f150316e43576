/*
 * Looks up one course by its published title over the API, saves it through CourseModel and posts
 * a DiscoverCourseSavedEvent with the course id and the source it was asked from. The job extends
 * the queue's Job directly rather than UdemyBaseJob, so the JobExecuter injector passes it over
 * and onRun injects its own fields first.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.di.Injector;
import com.veltaren.android.event.DiscoverCourseSavedEvent;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

/** Fetches a course by its published title, stores it and announces it. */
public class GetDiscoverCourse extends Job {

    private final String publishedTitle;
    private final DiscoverCourseSavedEvent.EventSource source;

    @Inject transient UdemyAPI20.UdemyAPI20Client apiClient;
    @Inject transient CourseModel courseModel;
    @Inject transient EventBus eventBus;

    public GetDiscoverCourse(String publishedTitle, DiscoverCourseSavedEvent.EventSource source) {
        // Priority 1 is the value Priority.TRACKING uses, so other priorities run ahead of it, and
        // the queue runs it only with a network.
        super(new Params(1).requireNetwork());
        this.publishedTitle = publishedTitle;
        this.source = source;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        Injector.getAppInjector().inject(this);
        Course course = apiClient.getCourseByPublishedTitle(publishedTitle);
        courseModel.saveCourse(course);
        eventBus.post(new DiscoverCourseSavedEvent(course.getId(), source));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Any failure ends the job with no retry, so for that title nothing is saved and no event
        // is posted.
        return RetryConstraint.CANCEL;
    }
}
