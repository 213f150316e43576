/*
 * Reports one lecture preview view to the server as a queued job. onRun turns the job's course and
 * lecture ids into a small JSON object and posts it through discoverLog, and any throwable asks
 * the queue to run it again.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.dao.model.LectureCompositeId;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.helper.L;
import com.veltaren.android.util.FunnelTrackingHelper;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Reports a lecture preview view with the "lecture-preview" type. Nothing is stored locally, so
 * onAdded() has no work.
 */
public class SendPreviewWatchedJob extends UdemyBaseJob {

    @Inject
    transient UdemyAPI20.UdemyAPI20Client apiClient;
    @Inject
    transient LectureModel lectureModel;
    @Inject
    transient UdemyApplication application;
    @Inject
    transient FunnelTrackingHelper funnelTrackingHelper;
    /**
     * Not transient, so the ids survive serialization of the job and onRun can read them.
     */
    LectureCompositeId lectureCompositeId;

    public SendPreviewWatchedJob(LectureCompositeId lectureCompositeId) {
        super(true, Priority.SYNC_LOW);
        this.lectureCompositeId = lectureCompositeId;
    }

    @Override
    public void onRun() throws Throwable {
        JSONObject object = new JSONObject();
        object.put("course_id", lectureCompositeId.getCourseId());
        object.put("lecture_id", lectureCompositeId.getLectureId());
        object.put("type", "lecture-preview");
        // The body is the JSON text with keys course_id, lecture_id and type, sent as
        // application/json in UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // The response is not read; a throw from the call propagates to the queue, which then
        // consults shouldReRunOnThrowable.
        apiClient.discoverLog(body);
    }

    @Override
    public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onCancel(int reason, Throwable throwable) {
        L.logException(throwable);
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Retries on every throwable, whatever it is and however many runs have passed, unlike the
        // isUnrecoverable check in SendNoteJob.
        return RetryConstraint.RETRY;
    }
}
