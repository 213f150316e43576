/*
 * Sends a mobile tracking event to the API, built from the eventExtras JSON with event_id added.
 * For event id "7007" whose JSON holds a non-empty extras string, it also sends a course visit
 * built from system_name and the course_id inside that string. Every failure is retried, and
 * cancellation only logs.
 */
package com.veltaren.android.job;

import com.birbit.android.jobqueue.RetryConstraint;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.di.AppComponent;
import com.veltaren.android.helper.L;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class SendMobileTrackingEventJob extends UdemyBaseJob {
    @Inject transient UdemyAPI20.UdemyAPI20Client apiClient;

    private String eventId;
    private String eventExtras;

    public SendMobileTrackingEventJob(String eventId, String eventExtras) {
        // Queued at tracking priority; the meaning of the two boolean flags lies in the base
        // class.
        super(true, true, Priority.TRACKING);
        this.eventId = eventId;
        this.eventExtras = eventExtras;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // eventExtras must hold a JSON object; anything else makes this constructor throw, and the
        // job is then retried.
        JSONObject eventJson = new JSONObject(eventExtras);
        eventJson.put("event_id", eventId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), eventJson.toString());
        // The main event goes first, so a retry after a failed course-visit call sends the event
        // again.
        apiClient.postEvent(body);

        if ("7007".equals(eventId)) {
            // extras is read as a JSON string inside the event; for example, extras
            // "{\"course_id\":5}" sends course 5, with source taken from system_name, which must
            // be present or get throws.
            if (eventJson.has("extras") && StringUtils.isNotEmpty((String) eventJson.get("extras"))) {
                JSONObject extrasJson = new JSONObject((String) eventJson.get("extras"));
                JSONObject courseVisitJson = new JSONObject();
                courseVisitJson.put("source", eventJson.get("system_name"));
                courseVisitJson.put("course", extrasJson.get("course_id"));

                RequestBody courseVisitBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        courseVisitJson.toString());
                apiClient.courseVisitLog(courseVisitBody);
            }
        }
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        // Runs once the job is cancelled, and only logs.
        L.logException(throwable);
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Every failure asks for a retry.
        return RetryConstraint.RETRY;
    }

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }
}
