package com.instabug.library;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.instabug.library.coreSDKChecks.CoreSdkChecker;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;
import com.instabug.library.networkv2.detectors.NetworkChangeReceiver;
import com.instabug.library.sessionV3.manager.SessionLifecycleListener;
import com.instabug.library.sessionprofiler.SessionProfiler;
import com.instabug.library.settings.SettingsManager;

/**
 * Stand-in for the SDK's Instabug entry class: the core is started with the host's context and
 * hands it to the parts that ask for it; it registers the network change receiver, follows the host's
 * activities (sessions, rating dialog detection, session profiler) and runs the core SDK checks.
 */
public class Instabug {
    private static volatile Context applicationContext;

    /** The host's start call: keeps the application context for the SDK parts. */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
        applicationContext.registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        followLifecycle((Application) applicationContext);
    }

    /** The host's start call with its app token: as above, then the core SDK checks compare this run with the last. */
    public static synchronized void init(Context context, String appToken) {
        init(context);
        SettingsManager.setAppToken(appToken);
        new CoreSdkChecker().checkForChanges(Build.VERSION.SDK_INT);
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    // Sessions and the session profiler (A21): the core follows the host's activities, once per application
    private static Application followed;

    private static void followLifecycle(Application application) {
        if (application == followed) return;
        followed = application;
        CoreServiceLocator.appVisibilityTracker.state.count = 0;
        application.registerActivityLifecycleCallbacks(CoreServiceLocator.appVisibilityTracker);
        application.registerActivityLifecycleCallbacks(SessionLifecycleListener.INSTANCE);
        application.registerComponentCallbacks(SessionLifecycleListener.INSTANCE);
        SessionProfiler.getInstance();
    }
}
