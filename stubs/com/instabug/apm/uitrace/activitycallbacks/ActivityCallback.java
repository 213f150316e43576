package com.instabug.apm.uitrace.activitycallbacks;

import android.app.Activity;
import android.os.Bundle;

import com.instabug.apm.model.EventTimeMetricCapture;

/** Stand-in for the APM activity lifecycle callback type, each event with its time capture; a callback takes the events it needs. */
public interface ActivityCallback {
    default void onActivityPreCreated(long activityCreationStartTime, Activity activity, EventTimeMetricCapture timeMetric) {
    }

    default void onActivityCreated(Activity activity, Bundle bundle, EventTimeMetricCapture activityDuration, long activityCreationTotalTime) {
    }

    default void onActivityPostCreated(Activity activity, Bundle bundle, EventTimeMetricCapture activityDuration, long activityCreationTotalTime) {
    }

    default void onActivityPreStarted(Activity activity, EventTimeMetricCapture activityCreationTime) {
    }

    default void onActivityStarted(Activity activity, EventTimeMetricCapture activityCreationTime) {
    }

    default void onActivityPreResumed(Activity activity, EventTimeMetricCapture activityDuration) {
    }

    default void onActivityFocusChanged(Activity activity, boolean hasFocus) {
    }

    default void onActivityPrePaused(Activity activity, EventTimeMetricCapture activityDuration) {
    }

    default void onActivityPreStopped(Activity activity, EventTimeMetricCapture activityDuration) {
    }

    default void onActivityPreSaveInstanceState(Activity activity, Bundle outState, EventTimeMetricCapture activityDuration) {
    }

    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    default void onActivityPreDestroyed(Activity activity, EventTimeMetricCapture activityDuration) {
    }

    default void onActivityDestroyed(Activity activity) {
    }
}
