/*
 * Runs one of three monitor lifecycle steps chosen by type. Type 0 ends a session, type 1 cleanses
 * stored monitoring data, and any other value clears the session id and calls shutdownMonitoring.
 */
package com.instabug.library.sessionreplay.monitoring

import com.instabug.library.util.extenstions.b

class SessionReplayLifecycleTask(
    val monitor: SessionReplayMonitor,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // onSessionEnded
                b("[Monitoring] Session ended", "IBG-SR")
                // The session id is cleared before the enabled check, so it is reset even when
                // session replay is off. Both null and false stop at the return below.
                monitor.sessionId = null
                val validMonitor = monitor.takeIf { monitor.sessionReplayEnabled == true }
                if (validMonitor == null) {
                    return
                }
                val snapshotProvider = monitor.snapshotProvider
                snapshotProvider.a(null)
                monitor.currentSnapshot = snapshotProvider.invoke() as u?
                monitor.dataStore.b()
                monitor.loggingMonitor.shutdown()
            }
            1 -> {
                // onCleanseData
                b("[Monitoring] Cleansing monitoring data", "IBG-SR")
                monitor.dataStore.a()
            }
            else -> {
                // onMonitoringDisabled
                b("[Monitoring] SR got disabled", "IBG-SR")
                monitor.sessionId = null
                monitor.shutdownMonitoring()
            }
        }
    }
}
