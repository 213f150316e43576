package com.instabug.apm.uitrace.manager;

import android.app.Activity;

import com.instabug.apm.configuration.ApmConfigSource;
import com.instabug.apm.di.ApmDependencies;
import com.instabug.apm.di.DependencyFactory;
import com.instabug.apm.logger.internal.ApmLogger;
import com.instabug.apm.model.EventTimeMetricCapture;
import com.instabug.apm.uitrace.UiTraceDependencies;
import com.instabug.apm.uitrace.activitycallbacks.ActivityCallback;
import com.instabug.apm.uitrace.activitycallbacks.ActivityCallbacksDispatcher;
import com.instabug.apm.uitrace.di.UiTraceAggregatorFactory;
import com.instabug.apm.uitrace.di.UiTraceModule;
import com.instabug.apm.uitrace.handler.UiTraceBasicHandler;
import com.instabug.apm.uitrace.repo.UiTraceRepository;
import com.instabug.apm.util.device.DeviceInfoProvider;
import com.instabug.library._InstabugActivity;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.tracking.InstabugInternalTrackingDelegate;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

/**
 * Stand-in for the UI-trace manager: registered on the activity callbacks dispatcher, it records a UI
 * trace per screen while UI tracing is on, from the screen resuming to it pausing (the SDK's own
 * screens aside), and hands it to the detailed handler when the trace has detailed capture, else to the basic one.
 */
public class UiTraceManager implements UiTraceTracker, ActivityCallback {
    private final DependencyFactory basicHandlerFactory;
    private final DependencyFactory detailedHandlerFactory;
    private final ApmConfigSource configuration;
    private final Map<Activity, UiTraceDependencies> runningTraces = new WeakHashMap<>();

    public UiTraceManager(ActivityCallbacksDispatcher activityCallbacks, DependencyFactory basicHandlerFactory,
                          DependencyFactory detailedHandlerFactory, UiTraceAggregatorFactory aggregatorFactory,
                          ApmConfigSource configuration, Executor executor, UiTraceRepository repository,
                          InstabugInternalTrackingDelegate trackingDelegate, DeviceInfoProvider deviceInfoProvider,
                          SettingsManager settingsManager, ApmLogger logger, ApmDependencies dependencies) {
        this.basicHandlerFactory = basicHandlerFactory;
        this.detailedHandlerFactory = detailedHandlerFactory;
        this.configuration = configuration;
        activityCallbacks.addCallback(this);
    }

    @Override
    public void onActivityPreResumed(Activity activity, EventTimeMetricCapture capture) {
        if (activity instanceof _InstabugActivity || !configuration.isUiTracingEnabled()) return;
        UiTraceDependencies dependencies = UiTraceModule.INSTANCE.createUiTraceManagerDependencies();
        dependencies.collector.start(activity.getClass().getSimpleName(), capture);
        runningTraces.put(activity, dependencies);
    }

    @Override
    public void onActivityPrePaused(Activity activity, EventTimeMetricCapture capture) {
        UiTraceDependencies dependencies = runningTraces.remove(activity);
        if (dependencies == null) return;
        dependencies.collector.end(capture);
        DependencyFactory handlerFactory = dependencies.capture != null ? detailedHandlerFactory : basicHandlerFactory;
        ((UiTraceBasicHandler) handlerFactory.invoke()).save(dependencies.collector);
    }
}
