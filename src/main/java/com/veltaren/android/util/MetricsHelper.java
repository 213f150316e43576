package com.veltaren.android.util;

import com.appsflyer.AppsFlyerLib;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.model.SimpleNameValuePair;
import com.veltaren.android.interfaces.LaunchParametersConfiguration;
import com.veltaren.android.job.JobExecuter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Business metrics of the app; injected from the app's graph when made. AppsFlyer's attribution
 * needs its key, which the business app has none of, so metrics go to the app's analytics.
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

    /** A course bought in the app, with what was paid. */
    public void trackPurchase(long courseId, float price, String currencyCode) {
        app.trackEvent("Course purchased", new SimpleNameValuePair("course_id", String.valueOf(courseId)),
                new SimpleNameValuePair("price", String.valueOf(price)), new SimpleNameValuePair("currency", currencyCode));
    }
}
