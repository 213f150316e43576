/*
 * Reacts to frame, power, activity and session callbacks for custom UI traces, using collaborators
 * it gathers at construction from its arguments, a module singleton and the service locator. Only
 * the frame and activity-resume callbacks carry logic. A frame callback asks the hang source for a
 * hang duration from the frame time. Resuming an activity that is not an _InstabugActivity hands a
 * runnable built around this handler to a named executor, so that follow-up work runs off the
 * calling thread.
 */
package com.instabug.apm.handler.uitrace.customuitraces;

import android.app.Activity;
import android.view.Choreographer;

import com.instabug.apm.cache.handler.session.SessionStore;
import com.instabug.apm.configuration.ApmConfigSource;
import com.instabug.apm.configuration.ApmConfigurationStore;
import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.logger.internal.ApmLogger;
import com.instabug.apm.model.EventTimeMetricCapture;
import com.instabug.apm.uitrace.activitycallbacks.ActivityCallbacks;
import com.instabug.apm.uitrace.di.UiTraceModule;
import com.instabug.apm.uitrace.uihangs.DefaultUiHangsSource;
import com.instabug.apm.uitrace.uihangs.UiHangsDetector;
import com.instabug.apm.uitrace.uihangs.UiHangsSource;
import com.instabug.apm.util.device.DeviceInfoProvider;
import com.instabug.apm.util.powermanagement.PowerManagementCallback;
import com.instabug.apm.util.powermanagement.PowerManagementTracker;
import com.instabug.apm.util.powermanagement.PowerStateProvider;
import com.instabug.library._InstabugActivity;
import com.instabug.library.util.threading.PoolProvider;

import java.util.concurrent.Executor;

public class CustomUiTraceHandler implements Choreographer.FrameCallback, PowerManagementCallback, ActivityCallbacks {
    public final ApmConfigurationStore config;
    public final ApmLogger logger;
    public final PowerManagementTracker powerManager;
    public final PowerStateProvider powerState;
    public final UiHangsDetector uiHangsTracker;
    public final UiHangsSource uiHangsSource;
    public final SessionStore sessionCache;
    public final Executor executor;

    public CustomUiTraceHandler(PowerManagementTracker powerManager, PowerStateProvider powerState, DeviceInfoProvider deviceInfo, ApmConfigSource configurationProvider, ApmLogger logger, DefaultUiHangsSource uiHangsSource) {
        this.config = configurationProvider;
        this.logger = logger;
        this.powerManager = powerManager;
        this.powerState = powerState;
        UiTraceModule.INSTANCE.getClass();
        this.uiHangsTracker = UiTraceModule.getUiHangsDetector();
        this.uiHangsSource = uiHangsSource;
        // The locator is initialized before the session store is fetched, because the store is
        // read from that locator.
        ServiceLocator.initialize();
        this.sessionCache = ServiceLocator.getSessionStore();
        // The named executor is fetched while holding the ServiceLocator class monitor, which
        // serializes this lookup with any other block that locks on that class.
        synchronized (ServiceLocator.class) {
            this.executor = PoolProvider.getNamedExecutor("CustomUiTraceHandler");
        }
    }

    @Override
    public final void onPowerStateChanged(int powerState) {
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // The cast always succeeds because the constructor only accepts a DefaultUiHangsSource.
        // Float.MAX_VALUE goes in as the first argument, with the frame timestamp in nanoseconds
        // as the second. A null result means no duration was produced.
        Long hangDuration = ((DefaultUiHangsSource) this.uiHangsSource).computeHangDuration(Float.MAX_VALUE, frameTimeNanos);
        if (hangDuration != null) {
            hangDuration.longValue();
        }
    }

    @Override
    public final void onActivityPaused(Activity activity, EventTimeMetricCapture eventTimeMetricCapture) {
    }

    @Override
    public final void onActivityResumed(Activity activity, boolean isTransitionCompleted) {
        // _InstabugActivity screens are skipped, so only other activities queue resume work.
        if (!(activity instanceof _InstabugActivity)) {
            // The runnable gets this handler so it can reach the shared fields, and it runs on the
            // named executor rather than on the thread that delivered the callback.
            this.executor.execute(new CustomUiTraceResumeRunnable(this));
        }
    }

    @Override
    public final void onSessionStateChanged(boolean isSessionAllowed) {
    }
}
