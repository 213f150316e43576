package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.event.LectureViewedEvent;
import com.veltaren.android.helper.L;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Records that a lecture was viewed. onAdded marks it "started" locally unless it is a preview or
 * already complete; onRun reports the view only for the user's own courses, which confirms the mark.
 */
public class LectureViewedJob extends UdemyBaseJob {

    @Inject transient LectureModel lectureModel;
    @Inject transient UdemyAPI20.UdemyAPI20Client udemyAPI20Client;
    @Inject transient EventBus eventBus;

    /**
     * Only lectureCompositeId is serialized; a restored job reloads the lecture.
     */
    private transient Lecture lecture;
    private LectureCompositeId lectureCompositeId;

    public LectureViewedJob(final LectureCompositeId lectureCompositeId) {
        // Same group as LectureMarkCompleteJob for this lecture, so queued view and mark jobs for
        // it run one after another.
        super(true, true, Groups.lectureGroupId(lectureCompositeId.getLectureId()), Priority.SYNC);
        this.lectureCompositeId = lectureCompositeId;
    }

    private Lecture loadLecture() {
        if (lecture == null) {
            lecture = lectureModel.getLecture(lectureCompositeId);
        }
        return lecture;
    }

    @Override
    public void onAdded() {

        Lecture lecture = loadLecture();

        // if we don't know about the course, we can't do anything.
        if (lecture == null || lecture.getCourse() == null) {
            return;
        }

        // do not update status in any of these cases :
        //      a - if it's a preview lecture (progress statuses don't apply).
        //      b - if the current progress status is already "complete".
        if (lecture.isPreviewLecture() || lecture.isComplete()) {
            return;
        }

        lecture.setProgressStatusUpdate("started");
        runOnMainThread(() -> persistLecture());

        // loadLecture returns the cached lecture here, the same object that was just changed.
        eventBus.post(new LectureViewedEvent(loadLecture().getId()));
    }

    /** Puts the mark on the lecture as stored now, unless it was completed since it was loaded. */
    private void persistLecture() {
        Lecture stored = lectureModel.getLecture(lectureCompositeId);
        if (stored != null && !stored.isComplete()) {
            stored.setProgressStatusUpdate(loadLecture().getProgressStatusUpdate());
            lectureModel.saveLecture(stored);
        }
    }

    @Override
    public void onRun() throws Throwable {

        Lecture lecture = loadLecture();

        if (lecture == null) {
            L.logMessage("cannot find the lecture for viewed job :/");
            return;
        }

        // if it's not my course, we don't want to send this info.
        if (lecture.getCourse() == null || lecture.getCourse().getIsMyCourse() == null || !Boolean.TRUE.equals(lecture.getCourse().getIsMyCourse())) {
            return;
        }

        udemyAPI20Client.postViewed(lecture.getCourseId(), lecture.getId());
        // The view is recorded: its "started" mark is pending no longer, else a lecture fetched again keeps it
        // over the server's status. A status the server already gave stays.
        runOnMainThread(() -> {
            Lecture stored = lectureModel.getLecture(lectureCompositeId);
            if (stored != null && Lecture.STARTED.equals(stored.getProgressStatusUpdate())) {
                if (stored.getProgressStatus() == null) {
                    stored.setProgressStatus(Lecture.STARTED);
                }
                stored.setProgressStatusUpdate(null);
                lectureModel.saveLecture(stored);
            }
        });
        // The event is posted once when the job is added and again after the server call returns.
        eventBus.post(new LectureViewedEvent(lecture.getId()));
    }

    @Override
    public void onCancel(final int cancelReason, final Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(final Throwable throwable, final int runCount, final int maxRunCount) {
        // Retries only when isUnrecoverable(throwable) returns false.
        return new RetryConstraint(!isUnrecoverable(throwable));
    }

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }
}
