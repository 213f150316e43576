/*
 * Fetches the curriculum of a course for its enrolled learner, saves its lectures through
 * CourseModel, posts a CourseUpdatedEvent and then queues UpdateCourseProgress for the same
 * course. Saving comes before the event so listeners read the stored curriculum, and the progress
 * job is queued only after both have succeeded.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.core.model.PagedResult;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.event.CourseUpdatedEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Fetches a course's curriculum for its enrolled learner, stores it, posts a CourseUpdatedEvent
 * and asks for the learner's progress on it.
 */
public class GetSubscriberCurriculumJob extends UdemyBaseJob {

    @Inject transient UdemyAPI20.UdemyAPI20Client apiClient;
    @Inject transient CourseModel courseModel;
    @Inject transient EventBus eventBus;
    @Inject transient JobExecuter jobExecuter;

    private final long courseId;

    /**
     * courseId must not be null, since it is unboxed into a long field.
     */
    public GetSubscriberCurriculumJob(Long courseId) {
        // USER_FACING is the highest priority; the progress job gets the same course group, so the
        // queue can't start it until this job has ended.
        super(true, Groups.courseGroupId(courseId), Priority.USER_FACING);
        this.courseId = courseId;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        PagedResult<Lecture> curriculum = apiClient.getSubscriberCurriculumItems(courseId);
        courseModel.saveCurriculum(courseId, curriculum.getResults());
        eventBus.post(new CourseUpdatedEvent(courseId));
        // the learner's progress is marked on the lectures fetched
        jobExecuter.addJob(new UpdateCourseProgress(courseId));
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return new RetryConstraint(!isUnrecoverable(throwable));
    }

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }
}
