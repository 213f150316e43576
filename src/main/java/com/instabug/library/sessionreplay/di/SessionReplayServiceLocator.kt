/*
 * Holds the session replay object graph as lazily built singletons: each lazy runs its initializer
 * once on first .value, and Kotlin's default lazy mode synchronizes that first build across
 * threads. Providers get their dependencies by reading other providers, so touching one entry
 * builds its whole dependency chain first; for example, sessionCaptureLazy forces
 * monitorProviderLazy and captureBridgeProviderLazy. Every component that asks for configuration
 * receives the single ConfigurationsManager from getConfigurations. An initializer must not read
 * back into a provider that is still being built.
 */
package com.instabug.library.sessionreplay.di

import com.instabug.library.Instabug
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.internal.storage.DiskUtils
import com.instabug.library.internal.storage.cache.dbv2.IBGDbManager
import com.instabug.library.networkv2.NetworkManager
import com.instabug.library.sessionV3.cache.SessionV3Cache
import com.instabug.library.sessionV3.sync.SessionSyncer
import com.instabug.library.sessionreplay.BitmapCaptureService
import com.instabug.library.sessionreplay.DatabaseSessionStore
import com.instabug.library.sessionreplay.ReplayManager
import com.instabug.library.sessionreplay.SessionCapture
import com.instabug.library.sessionreplay.SessionDelegate
import com.instabug.library.sessionreplay.SessionReplayCore
import com.instabug.library.sessionreplay.SessionReplayStore
import com.instabug.library.sessionreplay.SessionSource
import com.instabug.library.sessionreplay.SessionStorage
import com.instabug.library.sessionreplay.SessionToken
import com.instabug.library.sessionreplay.SessionTracker
import com.instabug.library.sessionreplay.SessionTrackerService
import com.instabug.library.sessionreplay.SessionUploader
import com.instabug.library.sessionreplay.bitmap.BitmapEncoderImpl
import com.instabug.library.sessionreplay.bitmap.BitmapProvider
import com.instabug.library.sessionreplay.configurations.ConfigurationsManager
import com.instabug.library.sessionreplay.configurations.SessionReplayConfigurationsImpl
import com.instabug.library.sessionreplay.monitoring.MonitorSource
import com.instabug.library.sessionreplay.monitoring.MonitoringController
import com.instabug.library.sessionreplay.monitoring.MonitoringExecutor
import com.instabug.library.sessionreplay.monitoring.MonitoringHelper
import com.instabug.library.sessionreplay.monitoring.SessionGarbageCollector
import com.instabug.library.sessionreplay.monitoring.SessionMonitor2
import com.instabug.library.sessionreplay.monitoring.SessionMonitorService
import com.instabug.library.sessionreplay.monitoring.SessionReplayMonitor
import com.instabug.library.settings.SettingsManager
import com.instabug.library.tracking.TrackingStore
import com.instabug.library.util.ScheduledExecutorWrapper
import com.instabug.library.util.threading.PoolProvider

internal object SessionReplayServiceLocator {
    /**
     * Building the delegate constructs SessionReplayComponents, which reads the storage, tracker,
     * database, network and replay providers, so the first access here initializes all of them.
     */
    val sessionDelegateLazy = lazy { SessionDelegate(SessionReplayComponents()) }
    val captureProviderLazy = lazy {
        SessionCapture(
            coreExecutor = CoreServiceLocator.getOrderedExecutor(),
            context = storageProviderLazy.value,
            tracker = trackerProviderLazy.value,
            bridge = captureBridgeProviderLazy.value,
        )
    }

    /**
     * The context and directory are passed as function references rather than values, so they are
     * looked up only when SessionStorage invokes them.
     */
    val storageProviderLazy: Lazy<SessionStorage> = lazy {
        SessionStorage(
            coreExecutor = CoreServiceLocator.getOrderedExecutor(),
            contextProvider = Instabug::getApplicationContext,
            directoryProvider = DiskUtils::getInstabugInternalDirectory
        )
    }

    val trackerProviderLazy: Lazy<SessionTracker> = lazy {
        SessionTrackerService(configurations = getConfigurations())
    }

    /**
     * The garbage collector and the monitor share the same MonitoringExecutor, so cleanup and
     * monitoring work against one store.
     */
    val sessionCaptureLazy: Lazy<SessionReplayMonitor> = lazy {
        val garbageCollector = SessionGarbageCollector(
            cache = SessionV3Cache,
            store = monitorProviderLazy.value
        )
        val executor = CoreServiceLocator.getOrderedExecutor()
        val reporter = SessionReplayMonitor(
            executor = executor,
            adapter = captureBridgeProviderLazy.value,
            store = monitorProviderLazy.value,
            source = MonitorSource.Providers(SessionPrimaryProvider,SessionSecondaryProvider),
            screenshotsAnalyticsEventBus = CoreServiceLocator.screenshotsAnalyticsEventBusLazy.value,
            configuration = getConfigurations(),
            gc = garbageCollector
        )
        return@lazy reporter
    }
    val dbSessionProviderLazy: Lazy<SessionSource> = lazy {
        // Without an available database the store gets a null manager
        val dbManager = try {IBGDbManager.getInstance() } catch (ignore: Exception) { null }
        DatabaseSessionStore(dbManager)
    }
    val configurationsLazy = lazy { SessionReplayConfigurationsImpl() }
    val networkManagerLazy = lazy { NetworkManager() }
    /**
     * Wraps a SessionMonitor2 built on the shared MonitoringExecutor, so it sees the same
     * monitoring state as the capture monitor and the replay core.
     */
    val sessionMonitorProviderLazy = lazy {
        val monitor = SessionMonitor2(monitorProviderLazy.value, MonitoringHelper())
        return@lazy SessionMonitorService(monitor)
    }

    val trackingProviderLazy = lazy { TrackingStore() }

    val bitmapProviderLazy = lazy {
        BitmapCaptureService(
            capture = captureProviderLazy.value,
            converter = BitmapProvider(),
            context = storageProviderLazy.value,
            encoder = BitmapEncoderImpl(configurations = getConfigurations()),
            coreExecutor = CoreServiceLocator.getOrderedExecutor(),
            tracker = trackerProviderLazy.value,
            bridge = captureBridgeProviderLazy.value
        )
    }

    /**
     * MonitoringExecutor is the hub that the capture monitor, session monitor, monitoring
     * controller and replay core all receive; it pairs the ordered core executor with a scheduled
     * executor from PoolProvider.
     */
    val monitorProviderLazy = lazy {
        MonitoringExecutor(
            executor = CoreServiceLocator.getOrderedExecutor(),
            store = ScheduledExecutorWrapper(PoolProvider.getInstance().scheduledExecutor),
            source = MonitorSource.Providers(SessionPrimaryProvider,SessionSecondaryProvider),
        )
    }
    /**
     * The same controller instance is handed out as the bridge to SessionCapture and
     * BitmapCaptureService and as the adapter to SessionReplayMonitor.
     */
    val captureBridgeProviderLazy = lazy {
        MonitoringController(
            monitor = monitorProviderLazy.value,
            configurations = getConfigurations()
        )
    }

    val replayProviderLazy = lazy { SessionReplayStore() }
    /**
     * Upload work is given the IO executor from PoolProvider, and the session id supplier passed
     * here returns null.
     */
    private val syncListenerLazy = lazy { SessionUploader(getSessionId = {
        null
    },
        pool = PoolProvider.getInstance().ioExecutor,
        configurations = getConfigurations()
        )
    }
    private val replayManagerLazy = lazy {
        // Platform 4 wraps the core in a ReplayManager
        return@lazy if (SettingsManager.getInstance().getCurrentPlatform() == 4) {
            // Both branches call createSessionReplay exactly once, and the lazy caches the result,
            // so only one SessionReplayCore exists whether or not it is wrapped.
            ReplayManager(createSessionReplay(), getConfigurations(), PoolProvider.getInstance())
        } else {
            createSessionReplay()
        }
    }

    /**
     * Each call builds a new core; it is called only from replayManagerLazy, which keeps it to a
     * single instance. Its storage, database source and monitor are the same shared instances the
     * other providers use.
     */
    private fun createSessionReplay(): SessionReplayCore {
        return SessionReplayCore(
            sessionLogObserver = SessionV3Cache,
            syncListener = syncListenerLazy.value,
            sessionSource = dbSessionProviderLazy.value,
            sessionStorage = storageProviderLazy.value,
            updateReferer = ::SessionToken,
            monitor = monitorProviderLazy.value,
            sessionSyncer = SessionSyncer
        )
    }

    /**
     * Every provider calls this instead of constructing its own configuration, so they all share
     * the one SessionReplayConfigurationsImpl.
     */
    fun getConfigurations(): ConfigurationsManager {
        return configurationsLazy.value
    }
}
