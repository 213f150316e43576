package com.veltaren.android.util;

import com.appsflyer.AppsFlyerLib;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.di.Injector;
import com.veltaren.android.helper.L;
import com.veltaren.android.interfaces.LaunchParametersConfiguration;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.job.SendMobileTrackingEventJob;
import com.veltaren.eventtracking.EventTracker;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import javax.inject.Inject;

/**
 * Builds the app's mobile tracking events and queues them for the API (SendMobileTrackingEventJob).
 */
public class MetricsHelper {
    @Inject UdemyApplication app;
    @Inject SecurePreferences securePreferences;
    @Inject AppsFlyerLib appsFlyerLib;
    @Inject EventBus eventBus;
    @Inject JobExecuter jobExecuter;
    @Inject LaunchParametersConfiguration launchParametersConfiguration;

    public MetricsHelper() {
        Injector.getAppInjector().inject(this);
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
}
