package com.instabug.library.tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.instabug.library.Instabug;
import com.instabug.library.model.common.Session;

import java.util.UUID;

/**
 * Stand-in for the SDK core's activity tracking: Instabug.init registers it on the host application;
 * it counts the started activities and keeps the running core session, which starts with the first
 * started activity and finishes when the last one stops (the core's plug-ins wake and sleep with it).
 */
public class InstabugInternalTrackingDelegate implements Application.ActivityLifecycleCallbacks {
    private static final InstabugInternalTrackingDelegate INSTANCE = new InstabugInternalTrackingDelegate();
    private Application application;
    private int startedActivities;
    private volatile Session runningSession;

    public static InstabugInternalTrackingDelegate getInstance() {
        return INSTANCE;
    }

    /** Tracks the activities of the given application (from none started), instead of the one tracked before. */
    public synchronized void startTracking(Application host) {
        if (host == application) return;
        if (application != null) application.unregisterActivityLifecycleCallbacks(this);
        application = host;
        startedActivities = 0;
        runningSession = null;
        host.registerActivityLifecycleCallbacks(this);
    }

    /** The activities started and not yet stopped (sessions). */
    public synchronized int getStartedActivities() {
        return startedActivities;
    }

    /** The core session of the current foreground period, null while the app is in the background. */
    public Session getRunningSession() {
        return runningSession;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0 && runningSession == null) {
            String id = UUID.randomUUID().toString();
            runningSession = () -> id;
            Instabug.onCoreSession(true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // a screen stopped to be recreated (a rotation) starts again at once: the foreground period goes on
        if (startedActivities > 0 && --startedActivities == 0 && !activity.isChangingConfigurations()) {
            runningSession = null;
            Instabug.onCoreSession(false);
        }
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
