package com.veltaren.android.util;

import com.appsflyer.AppsFlyerLib;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.model.SimpleNameValuePair;
import com.veltaren.android.helper.L;
import com.veltaren.android.interfaces.LaunchParametersConfiguration;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.job.SendMobileTrackingEventJob;
import com.veltaren.eventtracking.EventTracker;

import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Business metrics of the app; injected from the app's graph when made. Mobile tracking events
 * are queued for the API (SendMobileTrackingEventJob). AppsFlyer's attribution needs its key,
 * which the business app has none of, so other metrics go to the app's analytics.
 */
public class MetricsHelper {
    @Inject UdemyApplication app;
    @Inject SecurePreferences securePreferences;
    @Inject AppsFlyerLib appsFlyerLib;
    @Inject EventBus eventBus;
    @Inject JobExecuter jobExecuter;
    @Inject LaunchParametersConfiguration launchParametersConfiguration;

    public MetricsHelper() {
        UdemyApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * The event names the app's tracking client as its system and carries the attributes as a
     * JSON string under "extras" (for a course visit, "7007", its course_id).
     */
    public void trackEvent(String eventId, Map<String, ?> attributes) {
        JSONObject event = new JSONObject();
        try {
            event.put("system_name", EventTracker.getSettings().getClientName());
            event.put("extras", new JSONObject(attributes).toString());
        } catch (JSONException e) {
            L.logException(e);
        }
        jobExecuter.addJob(new SendMobileTrackingEventJob(eventId, event.toString()));
    }

    /** A course bought in the app, with what was paid. */
    public void trackPurchase(long courseId, float price, String currencyCode) {
        app.trackEvent("Course purchased", new SimpleNameValuePair("course_id", String.valueOf(courseId)),
                new SimpleNameValuePair("price", String.valueOf(price)), new SimpleNameValuePair("currency", currencyCode));
    }
}
