/*
 * Loops forever, reading the current downloads from the downloader's download manager and sending
 * the listener the progress of the first one that has started, then waiting a fixed interval; only
 * cancelling the calling coroutine ends it.
 */
package com.veltaren.android.downloads.downloader

import com.veltaren.android.core.util.Percentage
import kotlinx.coroutines.delay

class DownloadProgressPoller(
    private val downloader: AdaptiveStreamDownloader,
    private val listener: DownloadProgressListener
) {
    suspend fun poll() {
        val downloaderManager = downloader.downloadManagerProvider.get()

        while (true) {
            val currentDownloads = downloaderManager.currentDownloads
            val downloadProgress = currentDownloads.firstOrNull { it.percentDownloaded > 0 }

            downloadProgress?.also { download ->
                val percentage = download.percentDownloaded / (Percentage.MAX * 100)
                // A NaN ratio is reported as 0 so the listener never receives NaN.
                val progress = if (percentage.isNaN()) 0f else percentage

                listener.onProgress(progress)
            }

            delay(AdaptiveStreamDownloader.pollIntervalMillis)
        }
    }
}
