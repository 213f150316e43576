/*
 * Job that tells the server when a course was last opened. onRun formats the stored date into a
 * JSON body with a single last_accessed key and sends it through the API client for the stored
 * course id. A failed send is dropped, because shouldReRunOnThrowable returns CANCEL and onCancel
 * does nothing.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.di.AppComponent;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CourseAccessedJob extends UdemyBaseJob {

    @Inject
    transient UdemyAPI20.UdemyAPI20Client apiClient;

    private long courseId;
    private Date accessDate;

    public CourseAccessedJob(long courseId, Date accessDate) {
        super(true, Priority.SYNC);
        this.courseId = courseId;
        this.accessDate = accessDate;

    }

    @Override
    public void onRun() throws Throwable {
        // ZZZ renders the zone as a signed four-digit offset, so a device two hours ahead of UTC
        // writes +0200. No zone is set on the formatter, so the device default applies.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ");
        JSONObject attributes = new JSONObject();
        attributes.put("last_accessed", dateFormat.format(accessDate));
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), attributes.toString());
        apiClient.sendLastAccessedCourse(courseId, requestBody);
    }

    @Override public void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onAdded() {

    }

    @Override public void inject(AppComponent appComponent) {
        appComponent.inject(this);
    }
}
