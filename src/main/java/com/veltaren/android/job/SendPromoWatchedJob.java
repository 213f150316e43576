/*
 * Reports that a course's promo video was watched. onRun posts a JSON log with the course id and
 * the promo-video-watch type through discoverLog, but only while the course is in the local course
 * store. Every throwable from the send leads to a retry.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.helper.L;
import com.veltaren.android.util.FunnelTrackingHelper;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SendPromoWatchedJob extends UdemyBaseJob {

    @Inject
    transient UdemyAPI20.UdemyAPI20Client apiClient;
    @Inject
    transient CourseModel courseModel;
    @Inject
    transient UdemyApplication application;
    @Inject
    transient FunnelTrackingHelper funnelTrackingHelper;
    /**
     * Primitive and non-transient, so it is kept when the job is serialized and has no null case.
     */
    long courseId;

    public SendPromoWatchedJob(long courseId) {
        super(true, Priority.SYNC_LOW);
        this.courseId = courseId;
    }

    @Override
    public void onRun() throws Throwable {
        // A course missing from local storage ends the run with nothing sent, and the job finishes
        // normally instead of retrying.
        if (courseModel.getCourse(courseId) == null) {
            return;
        }
        JSONObject object = new JSONObject();
        object.put("course_id", courseId);
        object.put("type", "promo-video-watch");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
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
        return RetryConstraint.RETRY;
    }
}
