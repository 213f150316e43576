package com.veltaren.android.service

import com.veltaren.android.util.AppData
import com.veltaren.android.util.NetworkStatus
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The queue of lecture downloads: queued asset ids wait until the downloads are started.
 */
@Singleton
class DownloadManager @Inject constructor() {
    private val queued = LinkedHashSet<Long>()

    var isStarted = false
        private set

    fun enqueue(assetId: Long) {
        queued.add(assetId)
    }

    fun startDownloads() {
        isStarted = true
    }

    /** Downloads queued or running. */
    fun pendingCount(): Int = queued.size

    /** Downloads wait while there is no network, or only a mobile one while they are kept to Wi-Fi. */
    var isPaused = false
        private set

    fun onConnectivityChanged() {
        isPaused = !NetworkStatus.isConnected || (AppData.isDownloadOnWifiOnly() && !NetworkStatus.isWifiConnected)
    }

    fun clearDownloads() {
        queued.clear()
        isStarted = false
    }
}
