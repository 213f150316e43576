/*
 * Turns view model update requests into queued jobs: course progress, lecture completion and
 * lecture notes. Each method only adds a job and returns, with no result and no callback, so
 * success or failure is visible only through whatever the jobs themselves report.
 */
package com.veltaren.android.viewmodel.coursetaking.datafetching;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.model.Lecture;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.job.LectureMarkCompleteJob;
import com.veltaren.android.job.SendNoteJob;
import com.veltaren.android.job.UpdateCourseProgress;
import com.veltaren.android.viewmodel.IDataUpdate;

import javax.inject.Inject;

public class UpdateRequestHelper implements IDataUpdate {
    @Inject JobExecuter jobExecuter;

    public UpdateRequestHelper() {
        UdemyApplication.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void requestUpdate(long courseId) {
        // One job is queued for each call; repeated calls for the same course each queue another
        // job.
        jobExecuter.addJob(new UpdateCourseProgress(courseId));
    }

    @Override
    public void updateLectureCompletion(Lecture lecture, boolean isCompleted) {
        // The lecture object is handed to the job as it is.
        jobExecuter.addJob(new LectureMarkCompleteJob(lecture, isCompleted));
    }


    @Override
    public void sendLectureUpdate(long lectureId, long courseId, String text, String source, long time) {
        // The job takes courseId first and lectureId second, the reverse of this method's
        // parameters, so the two must not be swapped when this call is edited.
        jobExecuter.addJob(new SendNoteJob(courseId, lectureId, text, source, time));

    }

}
