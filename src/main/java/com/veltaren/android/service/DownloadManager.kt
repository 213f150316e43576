package com.veltaren.android.service

import com.veltaren.android.UdemyApplication
import com.veltaren.android.dao.LectureModel
import com.veltaren.android.dao.model.Asset
import com.veltaren.android.dao.model.Caption
import com.veltaren.android.dao.model.DownloadState
import com.veltaren.android.dao.model.Lecture
import java.io.File
import java.net.URL
import com.veltaren.android.util.AppData
import com.veltaren.android.util.NetworkStatus
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The queue of lecture downloads: queued asset ids wait until the downloads are started. A
 * lecture's asset is marked downloading while queued; subtitles are fetched into the cache.
 */
@Singleton
class DownloadManager @Inject constructor(private val lectureModel: LectureModel) : IDownloadManager {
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

    override fun startDownload(lecture: Lecture) {
        val asset = lecture.asset ?: return
        enqueue(asset.id)
        asset.downloadState = DownloadState.DOWNLOADING
        lectureModel.saveLecture(lecture)
    }

    override fun removeDownload(asset: Asset) {
        queued.remove(asset.id)
        asset.offlinePathOfInterest?.let { File(it).delete() }
        asset.setOfflinePath(null)
        asset.downloadState = DownloadState.NONE
        asset.lecture?.let { lectureModel.saveLecture(it) }
    }

    override fun getOfflineStatus(asset: Asset): OfflineStatus = when {
        asset.downloadState != DownloadState.DOWNLOADED -> OfflineStatus.NOT_DOWNLOADED
        asset.offlinePathOfInterest?.let { File(it).exists() } == true -> OfflineStatus.OFFLINE_READY
        else -> OfflineStatus.OFFLINE_FILE_NOT_FOUND
    }

    fun checkDownloadStatus(asset: Asset): OfflineStatus = getOfflineStatus(asset)

    /** Where the app keeps the files it saves for lectures (bookmark frames). */
    fun getStorageDirectory(): File = UdemyApplication.instance.filesDir

    /** Where the caption's WEBVTT file is kept. */
    fun subtitleFile(asset: Asset, caption: Caption): File =
        File(File(UdemyApplication.instance.cacheDir, "subtitles"), "${asset.id}_${caption.localeStr}.vtt")

    /** Fetches the caption's WEBVTT file into the cache. */
    fun downloadSubtitle(asset: Asset, caption: Caption): File {
        val file = subtitleFile(asset, caption)
        file.parentFile?.mkdirs()
        URL(caption.url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }
}
