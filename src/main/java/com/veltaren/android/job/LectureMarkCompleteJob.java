package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.event.LectureMarkedAsCompleteEvent;
import com.veltaren.android.helper.L;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Marks a lecture completed or back to started. onAdded writes the wanted status locally at once;
 * onRun later sends it to the server and records it as the confirmed status.
 */
public class LectureMarkCompleteJob extends UdemyBaseJob {

    /**
     * Transient, so Java serialization skips these fields; inject() has to set them again before
     * the job uses them.
     */
    @Inject transient LectureModel lectureModel;
    @Inject transient UdemyAPI20.UdemyAPI20Client udemyAPI20Client;
    @Inject transient EventBus eventBus;
    @Inject transient CourseModel courseModel;

    /**
     * The page's lecture when the job is made from it (onAdded marks it, so the page shows the new
     * status), else filled lazily by loadLecture(). Only lectureCompositeId survives serialization, so a
     * restored job reads the lecture again from lectureModel.
     */
    private transient Lecture lecture;
    private LectureCompositeId lectureCompositeId;
    private boolean completed;
    private String progressStatusUpdate;

    public LectureMarkCompleteJob(Lecture lecture, boolean completed) {
        this(lecture.generateCompositeIdObject(), completed);
        this.lecture = lecture;
    }

    public LectureMarkCompleteJob(LectureCompositeId lectureCompositeId, boolean completed) {
        // Jobs with the same group id run one at a time, so mark and view jobs for the same
        // lecture never overlap.
        super(true, true, Groups.lectureGroupId(lectureCompositeId.getLectureId()), Priority.USER_FACING);
        this.lectureCompositeId = lectureCompositeId;
        this.completed = completed;
        // The status string is fixed here; onRun compares it with the lecture's pending update to
        // detect a newer job that replaced this one.
        if (completed) {
            progressStatusUpdate = "completed";
        } else {
            progressStatusUpdate = "started";
        }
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

        // preview lectures don't have progress statuses.
        if (lecture == null || lecture.isPreviewLecture()) {
            return;
        }

        lecture.setProgressStatusUpdate(progressStatusUpdate);
        runOnMainThread(() -> {
            // On the lecture as stored now: one fetched while this waited for the main thread stays.
            Lecture stored = lectureModel.getLecture(lectureCompositeId);
            if (stored != null) {
                stored.setProgressStatusUpdate(progressStatusUpdate);
                lectureModel.saveLecture(stored);
            }
            eventBus.post(new LectureMarkedAsCompleteEvent(lecture));

            if (this.lecture != null) {
                // update the course progress with the local data.
                courseModel.setCourseProgressOffline(this.lecture.getCourseId());
            }
        });
    }

    @Override
    public void onRun() throws Throwable {
        Lecture lecture = loadLecture();
        if (lecture == null) {
            L.logMessage("cannot find the lecture for mark completed job :/");
            return;
        }

        if (lecture.isPreviewLecture()) {
            L.logMessage("this is not an enrolled course");
            return;
        }

        // it doesn't need to run if this job has been superceded by another;
        String currentNeedsUpdateProgressStatus = lecture.getProgressStatusUpdate();
        // Example: marking completed and then at once uncompleted leaves "started" pending, so the
        // first job sees "completed" != "started" and returns without posting.
        if (currentNeedsUpdateProgressStatus == null || !currentNeedsUpdateProgressStatus.equals(progressStatusUpdate)) {
            return;
        }

        // if the progress status the server is already equal to our current progress status, we should just consider the job successful and bail.
        String currentProgressStatus = lecture.getProgressStatus();
        if (currentProgressStatus != null && currentProgressStatus.equals(currentNeedsUpdateProgressStatus)) {
            return;
        }

        runOnMainThread(() -> persistLecture(lecture));

        if (completed) {
            udemyAPI20Client.postCompleted(lecture.getCourseId(), lecture.getId());
        } else {
            udemyAPI20Client.postUncompleted(lecture.getCourseId(), lecture.getId());
        }

        // Reached only if the post call did not throw; a throw leaves the pending update set for
        // the retry.
        runOnMainThread(() -> {
            // the status update was successful, so set the progress status and clear the progress status update,
            // on the lecture as stored now: an offline copy finished while the post ran stays.
            Lecture stored = lectureModel.getLecture(lectureCompositeId);
            if (stored != null) {
                stored.setProgressStatus(progressStatusUpdate);
                stored.setProgressStatusUpdate(null);
                lectureModel.saveLecture(stored);
            }
        });
    }

    private void persistLecture(Lecture lecture) {
        // On the lecture as stored now: the copy read in onAdded would overwrite a lecture fetched since.
        Lecture stored = lectureModel.getLecture(lectureCompositeId);
        if (stored != null) {
            stored.setProgressStatusUpdate(lecture.getProgressStatusUpdate());
            lectureModel.saveLecture(stored);
        }
    }

    @Override
    public void onCancel(final int cancelReason, final Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Retries only when isUnrecoverable(throwable) returns false.
        return new RetryConstraint(!isUnrecoverable(throwable));
    }

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }
}
