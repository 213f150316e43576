package com.instabug.library.tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Stand-in for the SDK's app visibility tracker: counts the host's activities started and not yet stopped. */
public class AppVisibilityTracker implements Application.ActivityLifecycleCallbacks {
    public static class State {
        public volatile int count;
    }

    public final State state = new State();

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        state.count++;
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        if (state.count > 0) state.count--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
