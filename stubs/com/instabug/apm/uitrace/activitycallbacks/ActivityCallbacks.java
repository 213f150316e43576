package com.instabug.apm.uitrace.activitycallbacks;

import android.app.Activity;

import com.instabug.apm.model.EventTimeMetricCapture;

/** Stand-in for the APM activity callbacks type of the custom UI-trace handler: resumed and paused screens, session state. */
public interface ActivityCallbacks {
    void onActivityPaused(Activity activity, EventTimeMetricCapture eventTimeMetricCapture);

    void onActivityResumed(Activity activity, boolean isTransitionCompleted);

    void onSessionStateChanged(boolean isSessionAllowed);
}
