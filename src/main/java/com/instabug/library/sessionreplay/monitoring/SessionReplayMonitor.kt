/*
 * Receives session, configuration, analytics, log and error events, and each override only queues
 * a task object on the executor under the key sr-monitor-exec. The constructor queues the first
 * task, which sets sessionReplayEnabled from the configurations and restores currentSnapshot.
 * Later tasks read that flag before starting or ending a session. initMonitoring and
 * shutdownMonitoring are called from those tasks. They set up and tear down the same pieces: the
 * snapshot provider, currentSnapshot, the logging monitor, the data store and the screenshots bus
 * subscription.
 */
package com.instabug.library.sessionreplay.monitoring

import com.instabug.library.core.eventbus.eventpublisher.IBGDisposable
import com.instabug.library.internal.filestore.OperationScopeBuilder
import com.instabug.library.screenshot.analytics.AnalyticsEvent
import com.instabug.library.screenshot.subscribers.ScreenshotsAnalyticsEventBus
import com.instabug.library.util.threading.OrderedExecutorService

class SessionReplayMonitor(
    executor: com.instabug.library.util.threading.a,
    val loggingMonitor: b,
    val dataStore: w,
    snapshotProvider: u.a,
    val screenshotsAnalyticsBus: ScreenshotsAnalyticsEventBus,
    configurationsProvider: com.instabug.library.sessionreplay.configurations.b,
    sessionGarbageCollector: SessionGarbageCollector,
) : t {

    val executor: OrderedExecutorService = executor
    val snapshotProvider: com.instabug.library.internal.filestore.z = snapshotProvider

    var sessionId: String? = null
    /**
     * This stays null until the constructor's first task has run, and tasks treat null like false.
     */
    var sessionReplayEnabled: Boolean? = null
    var currentSnapshot: u? = null
    var monitoringDisposable: IBGDisposable? = null

    init {
        // Reads the configurations, restores the last snapshot and runs the garbage collector
        executor.i(SessionReplayCallbackTask(0, this, configurationsProvider, sessionGarbageCollector), "sr-monitor-exec")
    }

    override fun a(enabled: Boolean) {
        executor.i(androidx.media3.exoplayer.audio.e(enabled, 3, this), "sr-monitor-exec")
    }

    override fun b(sessionId: String) {
        executor.i(SessionReplayMonitorTask(1, this, sessionId), "sr-monitor-exec")
    }

    override fun c() {
        executor.i(SessionReplayLifecycleTask(this, 1),
            "sr-monitor-exec")
    }

    fun initMonitoring(sessionId: String) {
        com.instabug.library.util.extenstions.b("[Monitoring] Initializing monitoring components", "IBG-SR")
        snapshotProvider.a(sessionId)
        this.currentSnapshot = snapshotProvider.invoke() as u?
        loggingMonitor.a(sessionId)
        // Subscribing only when no disposable is held keeps repeated session starts from
        // registering this monitor on the bus twice.
        if (monitoringDisposable == null) {
            monitoringDisposable = screenshotsAnalyticsBus.b(this)
        }
        // Throws IllegalArgumentException if the provider gave no snapshot for this session id.
        val snapshot = requireNotNull(currentSnapshot)
        OperationScopeBuilder(com.instabug.library.internal.filestore.l())
            .b(com.instabug.library.internal.filestore.f())
            .a(snapshot)

        dataStore.a(sessionId)
    }

    override fun e(configurations: p) {
        executor.i(SessionReplayMonitorTask(3, this, configurations), "sr-monitor-exec")
    }

    fun shutdownMonitoring() {
        com.instabug.library.util.extenstions.b("[Monitoring] Shutting down monitoring components", "IBG-SR")
        loggingMonitor.shutdown()
        monitoringDisposable?.b()
        monitoringDisposable = null
        // Calling get() makes this method continue only after what shutdown returns has resolved,
        // which happens before the snapshot is reset.
        dataStore.shutdown().get()

        // Resetting the provider to null before invoke makes currentSnapshot the snapshot with no
        // session, which is passed on only when non-null.
        snapshotProvider.a(null)
        currentSnapshot = snapshotProvider.invoke() as u?
        currentSnapshot?.let {
            com.instabug.library.internal.filestore.g().a(it)
        }
    }

    override fun w() {
        executor.i(SessionReplayLifecycleTask(this, 2),
            "sr-monitor-exec")
    }

    override fun a() {
        executor.i(SessionReplayLifecycleTask(this, 0),
            "sr-monitor-exec")
    }

    override fun b(event: AnalyticsEvent) {
        executor.i(SessionReplayMonitorTask(0, this, event),
            "sr-monitor-exec")
    }

    override fun c(log: com.instabug.library.sessionreplay.model.a, i: Int) {
        executor.i(androidx.activity.f(this, log, i, 6), "sr-monitor-exec")
    }

    override fun a(i: Int) {
        executor.i(androidx.core.content.res.b(i, 4, this), "sr-monitor-exec")
    }

    override fun a(e: Throwable) {
        executor.i(SessionReplayMonitorTask(2, this, e), "sr-monitor-exec")
    }
}
