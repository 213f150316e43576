package com.instabug.library;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.instabug.crash.CrashPlugin;
import com.instabug.library.core.plugin.Plugin;
import com.instabug.library.coreSDKChecks.CoreSdkChecker;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.detectors.NetworkChangeReceiver;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.service.FeaturesFetchRunnable;
import com.instabug.library.networkv2.service.FeaturesRequestBuilder;
import com.instabug.library.networkv2.service.userattributes.UserAttributesManager;
import com.instabug.library.internal.utils.PreferencesUtils;
import com.instabug.library.sessionV3.manager.SessionLifecycleListener;
import com.instabug.library.sessionprofiler.SessionProfiler;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.tracking.InstabugInternalTrackingDelegate;
import com.instabug.library.util.InstabugSDKLogger;

/**
 * Stand-in for the SDK's Instabug entry class: the core is started with the host's context and
 * hands it to the parts that ask for it; it registers the network change receiver and the core's activity
 * tracking, follows the host's activities (sessions, rating dialog detection, session profiler), starts APM
 * and runs the core SDK checks; the start call with the app token also starts its plug-ins, fetches the
 * backend's features (FeaturesResponseCallback hands them on) and syncs the user attributes.
 */
public class Instabug {
    private static volatile Context applicationContext;
    /** The core's plug-in list: the SDK parts started with the host's start call. */
    private static final Plugin[] PLUGINS = {new CrashPlugin()};

    /** The host's start call: keeps the application context for the SDK parts. */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
        applicationContext.registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // the core's activity tracking, then APM, which registers its own lifecycle callbacks after it
        if (applicationContext instanceof Application) {
            InstabugInternalTrackingDelegate.getInstance().startTracking((Application) applicationContext);
            followLifecycle((Application) applicationContext);
        }
        com.instabug.apm.di.ServiceLocator.initialize();
    }

    /** The core's own requests (features fetch, user-attributes sync): their tasks keep what they get, a failure is only logged. */
    private static Request.Callbacks<Object, Throwable> failureLogged(String request) {
        return new Request.Callbacks<Object, Throwable>() {
            @Override
            public void onSucceeded(Object response) {
            }

            @Override
            public void onFailed(Throwable error) {
                InstabugSDKLogger.logDebug("IBG-Core", request + " failed: " + error);
            }
        };
    }

    /** The host's start call with its app token: as above, then the core SDK checks compare this run with the last, the plug-ins start, the features are fetched and the user attributes synced (once their ttl has run out). */
    public static synchronized void init(Context context, String appToken) {
        init(context);
        SettingsManager.setAppToken(appToken);
        new CoreSdkChecker().checkForChanges(Build.VERSION.SDK_INT);
        for (Plugin plugin : PLUGINS) plugin.start(applicationContext);
        new FeaturesFetchRunnable(new FeaturesRequestBuilder(new NetworkManager()), failureLogged("Features fetch"), 0).run();
        new UserAttributesManager(new PreferencesUtils(), new NetworkManager()).sync(failureLogged("User attributes sync"));
    }

    /** The core session started or finished: the plug-ins wake or sleep. */
    public static void onCoreSession(boolean started) {
        for (Plugin plugin : PLUGINS) {
            if (started) plugin.wake();
            else plugin.sleep();
        }
    }

    /** The SDK runs once the host has started it. */
    public static boolean isEnabled() {
        return applicationContext != null;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    // Sessions and the session profiler: the core follows the host's activities, once per application;
    // started on another application (a new process, as each test's is), it lets the last one's session go first
    private static Application followed;

    private static void followLifecycle(Application application) {
        if (application == followed) return;
        if (followed != null) {
            SessionLifecycleListener.INSTANCE.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
            SessionProfiler.getInstance().stop();
        }
        followed = application;
        application.registerActivityLifecycleCallbacks(SessionLifecycleListener.INSTANCE);
        application.registerComponentCallbacks(SessionLifecycleListener.INSTANCE);
        SessionProfiler.getInstance();
    }
}
