/*
 * Holds the UI-trace singletons and builds each one on first request, using double-checked locking
 * on ServiceLocator's class. The repository, dispatcher, manager and hangs detector are kept for
 * the life of the object. The session handler is held only weakly, and the executor is created
 * lazily. The factories passed to the manager pull the same shared executor and repository back
 * from this object.
 */
package com.instabug.apm.uitrace.di

import android.os.Handler
import android.os.Looper
import com.instabug.apm.di.ApmDependencies
import com.instabug.apm.di.FramesProvider
import com.instabug.apm.di.ServiceLocator
import com.instabug.apm.uitrace.UiTraceCapture
import com.instabug.apm.uitrace.UiTraceCollector
import com.instabug.apm.uitrace.UiTraceDependencies
import com.instabug.apm.uitrace.activitycallbacks.ActivityCallbacksDispatcher
import com.instabug.apm.uitrace.handler.UiTraceSessionHandler
import com.instabug.apm.uitrace.handler.UiTraceSessionHandlerImpl
import com.instabug.apm.uitrace.handler.UiTraceSyncHandler
import com.instabug.apm.uitrace.manager.UiTraceManager
import com.instabug.apm.uitrace.manager.UiTraceTracker
import com.instabug.apm.uitrace.repo.UiTraceRepository
import com.instabug.apm.uitrace.repo.UiTraceRepositoryImpl
import com.instabug.apm.uitrace.uihangs.UiHangsCollector
import com.instabug.apm.uitrace.uihangs.UiHangsDetector
import com.instabug.apm.uitrace.uihangs.UiHangsDetectorImpl
import com.instabug.apm.util.device.DeviceInfoProvider
import com.instabug.library.settings.SettingsManager
import com.instabug.library.tracking.InstabugInternalTrackingDelegate
import java.lang.ref.WeakReference
import java.util.concurrent.Executor

internal object UiTraceModule {

    /**
     * Volatile, so a reference published inside the lock is seen fully built by threads that read
     * it outside the lock.
     */
    @Volatile
    private var traceRepository: UiTraceRepositoryImpl? = null

    @Volatile
    private var activityCallbacks: ActivityCallbacksDispatcher? = null

    @Volatile
    private var manager: UiTraceManager? = null

    @Volatile
    private var uiHangsDetector: UiHangsDetectorImpl? = null

    // Lazily created ordered executor for UI traces work
    private val uiTracesExecutor = lazy(UiTracesExecutorInitializer)

    /**
     * This runs during object initialization, after activityCallbacks has been set to null, so the
     * dispatcher it creates is the one every later getActivityCallbacks call returns. Placing it
     * above that field would let the field's initializer erase the stored instance.
     */
    val activityCallbacksInstance = getActivityCallbacks()

    /**
     * Cache read by the sessionHandler getter.
     */
    private var sessionRef: WeakReference<UiTraceSessionHandlerImpl>? = null

    /**
     * Evaluated on each access. If getSessionStore returns null, this returns null until the
     * store is available. The handler is cached weakly in sessionRef, so callers keep it alive.
     */
    val sessionHandler: UiTraceSessionHandler?
        get() = sessionRef?.get() ?: synchronized(ServiceLocator::class.java) {
            // Re-read under the lock so two threads arriving together do not both build a handler.
            sessionRef?.get() ?: createSessionHandler()?.also {
                // Once no caller holds the handler it can be collected, and the next access builds
                // a new one.
                sessionRef = WeakReference(it)
            }
        }

    /**
     * Yields null while ServiceLocator has no session store.
     */
    private fun createSessionHandler() =
        ServiceLocator.getSessionStore()?.let {
            UiTraceSessionHandlerImpl(
                ServiceLocator.getUiTraceCacheHandler(),
                it,
                ServiceLocator.getApmConfigurationProvider(),
                ServiceLocator.getApmLogger()
            )
        }

    private fun createUiTraceManager(): UiTraceManager {
        // This is called while holding the ServiceLocator lock; the monitor is reentrant, so these
        // nested getters do not deadlock.
        val activityCallbacks = getActivityCallbacks()
        // Factories, not built handlers, are passed in, so the manager gets a new handler each
        // time it invokes one.
        val basicTracingDependency = UiTraceBasicHandlerFactory()
        val detailedTracingDependency = UiTraceHandlerFactory()
        val uiTracesAggregatorDependency = UiTraceAggregatorFactory()
        val tracingConfigProvider = ServiceLocator.getApmConfigurationProvider()
        val internalExecutor = getUiTracesExecutor()
        val tracesRepo = getTraceRepository()
        val trackingDelegate = InstabugInternalTrackingDelegate.getInstance()
        val deviceInfoProvider = DeviceInfoProvider()
        val settingsManager = SettingsManager.getInstance()
        val apmLogger = ServiceLocator.getApmLogger()
        val dependencyProvider = ApmDependencies()

        return UiTraceManager(
            activityCallbacks,
            basicTracingDependency,
            detailedTracingDependency,
            uiTracesAggregatorDependency,
            tracingConfigProvider,
            internalExecutor,
            tracesRepo,
            trackingDelegate,
            deviceInfoProvider,
            settingsManager,
            apmLogger,
            dependencyProvider
        )
    }

    private fun createTraceRepository(): UiTraceRepositoryImpl {
        return UiTraceRepositoryImpl(
            UiTraceFileStorage(),
            UiTraceQueryStorage(),
            ServiceLocator.getApmLogger(),
            UiTraceSyncHandler(
                SessionTraceSerializer(),
                UiTraceValidator(),
                ScreenCaptureProvider(),
                ServiceLocator.getSessionMapper()
            )
        )
    }

    /**
     * JvmStatic exposes this as a static method to Java callers; the detector gets a Handler on
     * the main looper and the UI-traces executor.
     */
    @JvmStatic
    fun getUiHangsDetector(): UiHangsDetector = uiHangsDetector ?: synchronized(ServiceLocator::class.java) {
        uiHangsDetector ?: UiHangsDetectorImpl(
            Handler(Looper.getMainLooper()),
            getUiTracesExecutor(),
            ServiceLocator.getApmLogger()
        ).also {
            uiHangsDetector = it
        }
    }

    /**
     * All getters in this object share ServiceLocator's class as their lock, so building one
     * dependency briefly blocks the others that are not yet created.
     */
    fun getActivityCallbacks(): ActivityCallbacksDispatcher =
        activityCallbacks ?: synchronized(ServiceLocator::class.java) {
            activityCallbacks ?: ActivityCallbacksDispatcher().also {
                activityCallbacks = it
            }
        }

    fun getUiTraceManager(): UiTraceTracker =
        manager ?: synchronized(ServiceLocator::class.java) {
            manager ?: createUiTraceManager().also {
                manager = it
            }
        }

    /**
     * Kotlin's default lazy runs the initializer once under a lock; the cast assumes its result is
     * an Executor.
     */
    fun getUiTracesExecutor(): Executor = uiTracesExecutor.value as Executor

    fun getTraceRepository(): UiTraceRepository =
        traceRepository ?: synchronized(ServiceLocator::class.java) {
            traceRepository ?: createTraceRepository().also {
                traceRepository = it
            }
        }

    /**
     * Builds new dependencies on each call instead of caching them.
     */
    fun createUiTraceManagerDependencies(): UiTraceDependencies {
        val uiTraceIntegrationDependency =
            if (SettingsManager.getInstance().getUserPlan(ServiceLocator.getContext()) == 2) {
                UiTraceCapture(
                    FramesProvider(),
                    ViewHierarchyProvider(),
                    ScreenCaptureProvider()
                )
            } else {
                null
            }
        val uiTraceStorageDependency = UiTraceCollector()
        val uiHangsCollector = UiHangsCollector()
        return UiTraceDependencies(
            uiTraceIntegrationDependency,
            uiTraceStorageDependency,
            uiHangsCollector
        )
    }
}
