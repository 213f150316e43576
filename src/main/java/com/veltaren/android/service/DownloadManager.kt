package com.veltaren.android.service

import android.content.Context
import android.webkit.URLUtil
import com.veltaren.android.UdemyApplication
import com.veltaren.android.crypto.EncryptionHelper
import com.veltaren.android.client.UdemyAPI20.UdemyAPI20Client
import com.veltaren.android.dao.LectureModel
import com.veltaren.android.dao.model.Asset
import com.veltaren.android.dao.model.Caption
import com.veltaren.android.dao.model.DownloadState
import com.veltaren.android.dao.model.Lecture
import com.veltaren.android.downloads.DownloadDirectorySource
import com.veltaren.android.downloads.downloader.ArticleDownloader
import com.veltaren.android.downloads.downloader.AssetDownloader
import com.veltaren.android.downloads.downloader.DownloadFailedException
import com.veltaren.android.downloads.downloader.DownloadPaths
import com.veltaren.android.downloads.downloader.DownloadProgressListener
import com.veltaren.android.downloads.downloader.UriDownloader
import com.veltaren.android.event.AssetDownloadEvent
import com.veltaren.android.event.LectureUpdatedEvent
import com.veltaren.android.event.coursetaking.LectureDownloadCanceledEvent
import com.veltaren.android.event.coursetaking.LectureDownloadProgressUpdateEvent
import com.veltaren.android.event.coursetaking.LectureDownloadStateUpdateEvent
import com.veltaren.android.event.coursetaking.LectureOfflineContentDeletedEvent
import com.veltaren.android.helper.L
import com.veltaren.android.util.AppData
import com.veltaren.android.util.NetworkStatus
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.Call
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.apache.commons.io.FilenameUtils

/**
 * The lecture downloads: a lecture's asset is queued (marked downloading) and downloaded, one at a
 * time, into the app's storage once the downloads are started and the network allows it (Wi-Fi
 * only unless the learner turned that off). Progress and state changes go out as course-taking
 * events; a download the network cut off waits for the next connectivity change.
 */
@Singleton
class DownloadManager @Inject constructor(
    private val lectureModel: LectureModel,
    private val application: UdemyApplication,
    private val eventBus: EventBus,
    // taken when the first download starts: the app makes this manager at its start, before the
    // API client may be pointed at the organization's address
    apiClient: dagger.Lazy<UdemyAPI20Client>,
    @Named("default") clientBuilder: dagger.Lazy<OkHttpClient.Builder>,
) : IDownloadManager {
    /** Queued lectures by asset id, in the order they were asked for. */
    private val queued = LinkedHashMap<Long, Lecture>()
    private val worker = Executors.newSingleThreadExecutor()
    private val directories = DownloadDirectorySource { storageDirectory }
    private val downloaders: List<AssetDownloader> by lazy {
        clientBuilder.get().build().let {
            listOf(ArticleDownloader(apiClient.get(), directories, it), MediaDownloader(directories, it))
        }
    }

    @Volatile
    var isStarted = false
        private set

    /** Where the downloads are kept. */
    val storageDirectory: File
        get() = File(application.filesDir, "downloads")

    /**
     * Goes on with the downloads left queued, those of an earlier run included; from then on each
     * connectivity change (the app's ConnectivityBroadcastReceiver) lets them go on.
     */
    fun startDownloads() {
        if (!isStarted) {
            isStarted = true
            worker.execute {
                lectureModel.loadAll().filter { it.isDownloading }.forEach { enqueue(it) }
            }
        }
        runQueue()
    }

    fun onConnectivityChanged() = runQueue()

    /** Downloads queued or running. */
    fun pendingCount(): Int = synchronized(queued) { queued.size }

    /** Downloads wait while there is no network, or only a mobile one while they are kept to Wi-Fi. */
    val isPaused: Boolean
        get() = !NetworkStatus.isConnected || (AppData.isDownloadOnWifiOnly() && !NetworkStatus.isWifiConnected)

    /** Stops every download and deletes the downloaded files. */
    fun clearDownloads() {
        synchronized(queued) { queued.clear() }
        storageDirectory.deleteRecursively()
    }

    override fun startDownload(lecture: Lecture) {
        val asset = lecture.asset ?: return
        asset.downloadState = DownloadState.DOWNLOADING
        saveOffline(lecture)
        enqueue(lecture)
        eventBus.post(AssetDownloadEvent.create(asset))
        eventBus.post(LectureDownloadStateUpdateEvent(lecture.id, true))
        runQueue()
    }

    /** Cancels the asset's download or deletes its offline copy. */
    override fun removeDownload(asset: Asset) {
        val wasQueued = synchronized(queued) { queued.remove(asset.id) != null }
        val wasDownloaded = asset.downloadState == DownloadState.DOWNLOADED
        File(storageDirectory, asset.id.toString()).deleteRecursively()
        forget(asset)
        val lecture = asset.lecture ?: return
        saveOffline(lecture)
        if (wasQueued) {
            eventBus.post(LectureDownloadCanceledEvent(lecture.id))
        } else if (wasDownloaded) {
            eventBus.post(LectureOfflineContentDeletedEvent(listOf(lecture.id)))
        }
    }

    /** A downloaded asset whose file is gone is no longer offline. */
    fun checkFileSystem(asset: Asset?) {
        if (asset == null || getOfflineStatus(asset) != OfflineStatus.OFFLINE_FILE_NOT_FOUND) return
        forget(asset)
        val lecture = asset.lecture ?: return
        saveOffline(lecture)
        eventBus.post(LectureOfflineContentDeletedEvent(listOf(lecture.id)))
    }

    override fun getOfflineStatus(asset: Asset): OfflineStatus = when {
        asset.downloadState != DownloadState.DOWNLOADED -> OfflineStatus.NOT_DOWNLOADED
        asset.offlinePathOfInterest?.let { File(it).exists() } == true -> OfflineStatus.OFFLINE_READY
        else -> OfflineStatus.OFFLINE_FILE_NOT_FOUND
    }

    fun checkDownloadStatus(asset: Asset): OfflineStatus = getOfflineStatus(asset)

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

    private fun enqueue(lecture: Lecture) {
        synchronized(queued) { queued.putIfAbsent(lecture.asset.id, lecture) }
    }

    private fun mayDownload() = isStarted && !isPaused

    private fun runQueue() {
        if (mayDownload()) worker.execute(::downloadQueued)
    }

    private fun downloadQueued() {
        while (mayDownload()) {
            val lecture = synchronized(queued) { queued.values.firstOrNull() } ?: return
            val asset = lecture.asset
            try {
                val downloader = downloaders.firstOrNull { it.supports(asset) }
                    ?: throw DownloadFailedException("No download for a ${asset.type} asset")
                val paths = runBlocking { downloader.downloadAsset(asset, progressOf(lecture)) }
                if (synchronized(queued) { queued.remove(asset.id) } != null) finish(lecture, paths)
            } catch (e: CancellationException) {
                // removed while downloading: removeDownload has reset it; what was written after its delete goes too
                File(storageDirectory, asset.id.toString()).deleteRecursively()
            } catch (e: IOException) {
                // cut off by the network: it stays queued for the next connectivity change
                if (!mayDownload()) return
                fail(lecture, e)
            } catch (e: Exception) {
                fail(lecture, e)
            }
        }
    }

    private fun progressOf(lecture: Lecture): DownloadProgressListener {
        var percent = -1
        return DownloadProgressListener { progress ->
            // removed, or removed and asked for again: removeDownload deleted what it had written so far
            if (synchronized(queued) { !queued.containsKey(lecture.asset.id) } ||
                !File(storageDirectory, lecture.asset.id.toString()).exists()) throw CancellationException()
            val now = (progress * 100).toInt()
            if (now != percent) {
                percent = now
                eventBus.post(LectureDownloadProgressUpdateEvent(lecture.id, now))
            }
        }
    }

    private fun finish(lecture: Lecture, paths: DownloadPaths) {
        val asset = lecture.asset
        val quality = asset.getRemoteMediaUrl(AppData.getVideoQuality())?.toString()
        asset.setOfflinePath(paths.body)
        asset.currentQuality = asset.mediaSources.firstOrNull { it.src == quality }
        asset.downloadState = DownloadState.DOWNLOADED
        saveOffline(lecture)
        eventBus.post(LectureDownloadStateUpdateEvent(lecture.id, false))
        eventBus.post(LectureUpdatedEvent(lecture.id))
    }

    private fun fail(lecture: Lecture, e: Exception) {
        L.logException(e)
        synchronized(queued) { queued.remove(lecture.asset.id) }
        File(storageDirectory, lecture.asset.id.toString()).deleteRecursively()
        forget(lecture.asset)
        saveOffline(lecture)
        eventBus.post(LectureDownloadStateUpdateEvent(lecture.id, false))
    }

    private fun forget(asset: Asset) {
        asset.setOfflinePath(null)
        asset.currentQuality = null
        asset.downloadState = DownloadState.NONE
    }

    /** Writes the asset's offline state to the stored lecture, which keeps its own progress. */
    private fun saveOffline(lecture: Lecture) {
        val asset = lecture.asset
        val stored = lectureModel.getLecture(lecture.generateCompositeIdObject())
        if (stored?.asset == null || stored === lecture) {
            lectureModel.saveLecture(lecture)
            return
        }
        stored.asset.downloadState = asset.downloadState
        stored.asset.setOfflinePath(asset.offlinePathOfInterest)
        stored.asset.currentQuality = asset.currentQuality
        lectureModel.saveLecture(stored)
    }

    /**
     * Video and audio lectures: the MP4 stream of the chosen quality, kept obfuscated as the player
     * reads it; E-Books: obfuscated as <assetId>_encrypted.ufo, which the PDF page decrypts before
     * showing; file lectures: their file as it is.
     */
    private class MediaDownloader(directories: DownloadDirectorySource, httpClient: Call.Factory) :
        UriDownloader(directories, httpClient), AssetDownloader {

        override fun supports(asset: Asset) = asset.getRemoteMediaUrl(null) != null || asset.downloadUrl?.download != null

        override suspend fun downloadAsset(asset: Asset, listener: DownloadProgressListener): DownloadPaths {
            val media = asset.getRemoteMediaUrl(AppData.getVideoQuality())
            return if (media != null) {
                DownloadPaths(body = downloadUri(asset.id, media.toString(), "${asset.id}.mp4", true, listener))
            } else if (asset.type == Asset.EBOOK) {
                DownloadPaths(body = downloadUri(asset.id, asset.downloadUrl.download, "${asset.id}_encrypted", true, listener))
            } else {
                DownloadPaths(body = downloadUri(asset.id, asset.downloadUrl.download, asset.fileName ?: "${asset.id}", false, listener))
            }
        }
    }

    companion object {
        @JvmStatic
        fun fileExists(path: String?): Boolean = path != null && File(path).exists()

        @JvmStatic
        fun isValidUrl(url: String?): Boolean = URLUtil.isNetworkUrl(url)

        /** Saves the PDF at [url] as pdf/<assetId>.pdf in the app's files and gives its path. */
        @JvmStatic
        fun downloadPdf(url: String, assetId: Long, context: Context): String {
            val file = File(File(context.filesDir, "pdf"), "$assetId.pdf")
            file.parentFile?.mkdirs()
            URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            return file.path
        }

        /**
         * Decrypts a downloaded PDF ([fileName], e.g. 6004_encrypted.ufo) into the cache as
         * pdf/<lectureId>_6004_decrypted.pdf and gives its path, or null when that fails.
         */
        @JvmStatic
        fun decryptPdf(lectureId: Long, context: Context, fileName: String, file: File): String? {
            val name = lectureId.toString() + "_" + FilenameUtils.getBaseName(fileName).replace("encrypted", "decrypted") + ".pdf"
            val decrypted = File(File(context.cacheDir, "pdf"), name)
            decrypted.parentFile?.mkdirs()
            return EncryptionHelper.decryptFile(file, decrypted)?.path
        }
    }
}
