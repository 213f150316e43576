package com.veltaren.android.util;

import com.veltaren.android.analytics.BaseAnalytics;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.di.Injector;
import com.veltaren.android.job.JobExecuter;

import javax.inject.Inject;

/**
 * What the discovery funnel's tracking (course lists, promo and preview watches) shares: the
 * stored courses, the job queue and the app's tracker.
 */
public class FunnelTrackingHelper {
    @Inject CourseModel courseModel;
    @Inject JobExecuter jobExecuter;
    @Inject BaseAnalytics baseAnalytics;

    public FunnelTrackingHelper() {
        Injector.getAppInjector().inject(this);
    }
}
