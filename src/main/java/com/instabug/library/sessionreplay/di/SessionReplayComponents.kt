/*
 * Gathers the session replay dependencies into one holder, resolving each one from
 * SessionReplayServiceLocator or CoreServiceLocator when the holder is constructed. Only
 * sessionMonitor and sessionBridge are new objects for each holder; the remaining fields read the
 * locator's shared lazy providers.
 */
package com.instabug.library.sessionreplay.di

import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.sessionreplay.SessionMonitorStore
import com.instabug.library.sessionreplay.SessionSyncBridge
import com.instabug.library.sessionreplay.SessionSyncSource

internal class SessionReplayComponents {
    val sessionMonitor = SessionMonitorStore()
    val sessionBridge = SessionSyncBridge(
        networkManager = SessionReplayServiceLocator.networkManagerLazy.value,
        sessionSource = SessionReplayServiceLocator.dbSessionProviderLazy.value,
        sessionStorage = SessionReplayServiceLocator.storageProviderLazy.value,
        configurations = SessionReplayServiceLocator.getConfigurations()
    )
    /**
     * sessionHandler is the same SessionStorage instance passed to sessionBridge, and
     * sessionSource below is likewise the bridge's own source, because each lazy yields one
     * instance.
     */
    val sessionHandler = SessionReplayServiceLocator.storageProviderLazy.value
    val sessionStore = SessionReplayServiceLocator.trackerProviderLazy.value
    val coreExecutor = CoreServiceLocator.getOrderedExecutor()
    val sessionSource = SessionReplayServiceLocator.dbSessionProviderLazy.value
    val sessionConfigurations = SessionReplayServiceLocator.getConfigurations()
    val sessionTracker: SessionSyncSource = SessionReplayServiceLocator.replayProviderLazy.value
}
