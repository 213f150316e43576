package com.instabug.apm.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.instabug.apm.cache.handler.executiontraces.DanglingExecutionTraceCache;
import com.instabug.apm.cache.handler.executiontraces.DanglingExecutionTraceStore;
import com.instabug.apm.cache.handler.executiontraces.ExecutionTraceCache;
import com.instabug.apm.cache.handler.experiment.ExperimentCacheStore;
import com.instabug.apm.cache.handler.session.SessionCacheHandler;
import com.instabug.apm.cache.handler.session.SessionStore;
import com.instabug.apm.cache.handler.session.SessionStoreImpl;
import com.instabug.apm.configuration.ApmConfigSource;
import com.instabug.apm.handler.experiment.ExperimentsHandlerImpl;
import com.instabug.apm.handler.session.SessionHandler;
import com.instabug.apm.handler.session.SessionRegistry;
import com.instabug.apm.handler.uitrace.customuitraces.CustomUiTraceHandler;
import com.instabug.apm.logger.internal.ApmLogger;
import com.instabug.apm.model.EventTimeMetricCapture;
import com.instabug.apm.networking.mapping.sessions.SessionMapper;
import com.instabug.apm.networking.mapping.uitrace.UiTraceMapper;
import com.instabug.apm.uitrace.UiTraceSessionMapper;
import com.instabug.apm.uitrace.di.UiTraceModule;
import com.instabug.apm.uitrace.repo.UiTraceRepository;
import com.instabug.apm.uitrace.uihangs.DefaultUiHangsSource;
import com.instabug.apm.util.device.DeviceInfoProvider;
import com.instabug.apm.util.powermanagement.PowerManagementTracker;
import com.instabug.apm.util.powermanagement.PowerStateProvider;
import com.instabug.library.Instabug;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.utils.stability.handler.exception.ExceptionHandler;

/**
 * Stand-in for the APM service locator: the SDK core starts APM through initialize() (Instabug.init),
 * which binds the APM parts to the core's context (the APM preferences "instabug_apm" and the SDK
 * database), builds the session handler, the UI-trace manager and the custom UI-trace handler, and
 * registers APM's activity lifecycle callbacks on the host application.
 */
public final class ServiceLocator {
    public static volatile ExecutionTraceCache executionTraceCache;
    private static final ApmConfigSource configuration = new ApmConfigSource();
    private static final ApmLogger logger = new ApmLogger(configuration);
    private static final SessionStore sessionStore = new SessionStoreImpl();
    private static final SessionRegistry sessionRegistry = new SessionRegistry();
    private static volatile Context context;
    private static volatile DanglingExecutionTraceCache danglingExecutionTraceCache;
    private static volatile SessionHandler sessionHandler;
    private static volatile CustomUiTraceHandler customUiTraceHandler;

    private ServiceLocator() {
    }

    /** Starts APM on the context the SDK core runs with; again when the core gets another context. */
    public static synchronized void initialize() {
        Context current = Instabug.getApplicationContext();
        if (current == null || current == context) return;
        context = current;
        configuration.sharedPreferences = CoreServiceLocator.getSharedPreferences(current, "instabug_apm");
        executionTraceCache = null;
        danglingExecutionTraceCache = null;
        sessionHandler = new SessionHandler(new SessionCacheHandler(new ExceptionHandler(), logger), new ExceptionHandler(),
                new ExperimentsHandlerImpl(new ExperimentCacheStore(), sessionStore, configuration, logger), sessionRegistry, configuration);
        customUiTraceHandler = new CustomUiTraceHandler(new PowerManagementTracker(), new PowerStateProvider(), new DeviceInfoProvider(),
                configuration, logger, new DefaultUiHangsSource());
        UiTraceModule.INSTANCE.getUiTraceManager();
        if (current instanceof Application) ((Application) current).registerActivityLifecycleCallbacks(new LifecycleCallbacks());
    }

    /** The traces are read through the locator's caches, which initialize() binds to the core's context. */
    public static void initTraces() {
        initialize();
    }

    public static Context getContext() {
        return context;
    }

    public static ApmConfigSource getApmConfigurationProvider() {
        return configuration;
    }

    /** The store of the APM preferences (the configuration keeps them). */
    public static ApmConfigSource getPreferencesStore() {
        return configuration;
    }

    public static ApmLogger getApmLogger() {
        return logger;
    }

    /** The SDK database, null before the core has a context. */
    public static DatabaseManager getDatabaseManager() {
        try {
            return DatabaseManager.getInstance();
        } catch (IllegalStateException e) {
            return null;
        }
    }

    public static SessionStore getSessionStore() {
        return sessionStore;
    }

    public static SessionRegistry getSessionRegistry() {
        return sessionRegistry;
    }

    public static SessionHandler getSessionHandler() {
        return sessionHandler;
    }

    public static synchronized DanglingExecutionTraceStore getDanglingExecutionTraceStore() {
        if (danglingExecutionTraceCache == null) danglingExecutionTraceCache = new DanglingExecutionTraceCache();
        return danglingExecutionTraceCache;
    }

    public static SessionMapper getSessionMapper() {
        return new UiTraceSessionMapper(new UiTraceMapper());
    }

    public static UiTraceRepository getUiTraceCacheHandler() {
        return UiTraceModule.INSTANCE.getTraceRepository();
    }

    /** APM's lifecycle callbacks: the APM session follows the foreground; screens go to the UI-trace dispatcher and the custom UI-trace handler. */
    private static final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            sessionHandler.onActivityStarted();
            UiTraceModule.INSTANCE.getActivityCallbacks().onActivityStarted(activity, new EventTimeMetricCapture());
        }

        @Override
        public void onActivityPreResumed(Activity activity) {
            UiTraceModule.INSTANCE.getActivityCallbacks().onActivityPreResumed(activity, new EventTimeMetricCapture());
        }

        @Override
        public void onActivityResumed(Activity activity) {
            customUiTraceHandler.onActivityResumed(activity, true);
        }

        @Override
        public void onActivityPrePaused(Activity activity) {
            UiTraceModule.INSTANCE.getActivityCallbacks().onActivityPrePaused(activity, new EventTimeMetricCapture());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            customUiTraceHandler.onActivityPaused(activity, new EventTimeMetricCapture());
        }

        @Override
        public void onActivityStopped(Activity activity) {
            sessionHandler.onActivityStopped(activity.isChangingConfigurations());
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
