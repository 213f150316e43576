/*
 * Fetches the learner's progress in one course as JSON, reads the completed lecture ids and the
 * completion ratio from it, saves both through CourseModel, then posts a
 * CourseProgressUpdatedEvent and a CourseUpdatedEvent in that order. It shares the course's group
 * with the curriculum job and runs at SYNC priority.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.fasterxml.jackson.databind.JsonNode;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.event.CourseProgressUpdatedEvent;
import com.veltaren.android.event.CourseUpdatedEvent;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the server for the learner's progress in a course (the completed lectures and the share
 * done), stores it and posts the course as updated.
 */
public class UpdateCourseProgress extends UdemyBaseJob {

    @Inject transient UdemyAPI20.UdemyAPI20Client apiClient;
    @Inject transient CourseModel courseModel;
    @Inject transient EventBus eventBus;

    private final long courseId;

    public UpdateCourseProgress(long courseId) {
        super(true, Groups.courseGroupId(courseId), Priority.SYNC);
        this.courseId = courseId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        JsonNode progress = apiClient.getCourseProgress(courseId);
        Set<Long> completed = new HashSet<>();
        // A missing field yields no ids, so the saved set is empty; duplicate ids collapse in the
        // set.
        for (JsonNode lectureId : progress.path("completed_lecture_ids")) {
            completed.add(lectureId.asLong());
        }
        JsonNode ratio = progress.path("completion_ratio");
        // A ratio that is absent or not a number is saved as null; a number is cut to an int, so
        // 37.5 is saved as 37.
        courseModel.saveProgress(courseId, completed, ratio.isNumber() ? ratio.asInt() : null);
        eventBus.post(new CourseProgressUpdatedEvent(courseId));
        eventBus.post(new CourseUpdatedEvent(courseId));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A 4xx reply ends the job; other failures fetch and save the progress again.
        return new RetryConstraint(!isUnrecoverable(throwable));
    }

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }
}
