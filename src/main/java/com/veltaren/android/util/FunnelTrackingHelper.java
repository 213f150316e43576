package com.veltaren.android.util;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.BaseAnalytics;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.job.JobExecuter;

import javax.inject.Inject;

/** Tracks where course visits and purchases come from; injected from the app's graph when made. */
public class FunnelTrackingHelper {
    @Inject CourseModel courseModel;
    @Inject JobExecuter jobExecuter;
    @Inject BaseAnalytics baseAnalytics;

    public FunnelTrackingHelper() {
        UdemyApplication.getInstance().getAppComponent().inject(this);
    }
}
