package com.veltaren.android.service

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

    fun clearDownloads() {
        queued.clear()
        isStarted = false
    }
}
