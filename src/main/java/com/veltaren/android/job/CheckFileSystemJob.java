/*
 * Background job that walks a course's curriculum and asks the download manager to check the file
 * system for the asset of each lecture-type entry; other entries are skipped. Any failure cancels
 * the job instead of retrying it.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.service.DownloadManager;

import javax.inject.Inject;

public class CheckFileSystemJob extends UdemyBaseJob {

    /**
     * Transient keeps these out of Java serialization of the job, so they are null until inject
     * runs.
     */
    @Inject
    transient DownloadManager downloadManager;
    @Inject
    transient CourseModel courseModel;

    /**
     * Not transient, so the course id is the state that travels with the job.
     */
    long courseId;

    public CheckFileSystemJob(long courseId) {
        super(false, Priority.SYNC_LOW);
        this.courseId = courseId;
    }

    @Override public void onRun() throws Throwable {
        for (Lecture lecture : courseModel.getCourse(courseId).getCurriculum()) {
            if (lecture.isTypeLecture()) {
                downloadManager.checkFileSystem(lecture.getAsset());
            }
        }
    }

    @Override public void onCancel(int cancelReason, Throwable throwable) {
        // empty
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onAdded() {
        // empty
    }

    @Override public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }
}
