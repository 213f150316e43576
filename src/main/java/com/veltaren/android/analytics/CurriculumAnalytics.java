/*
 * Provides one shared analytics object, created eagerly, whose constructor has the application's
 * component inject its fields; its track override has an empty body.
 */
package com.veltaren.android.analytics;

import com.veltaren.android.UdemyApplication;

public class CurriculumAnalytics extends BaseAnalytics implements ICurriculumAnalytics {

    private static CurriculumAnalytics instance = new CurriculumAnalytics();

    public static CurriculumAnalytics getInstance() {
        return instance;
    }

    private CurriculumAnalytics() {
        UdemyApplication.getInstance()
                        .getAppComponent().inject(this);
    }

    @Override
    public void track(String event) {
    }

}
