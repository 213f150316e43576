/*
 * Downloads one adaptive-stream asset through the media3 DownloadManager and suspends until that
 * download ends. A manager listener, filtered to events whose parsed request id carries this
 * asset's id, turns state changes into analytics events, a zero progress report, or the outcome of
 * the suspension. Completion resumes it with empty DownloadPaths; stop, removal and failure cancel
 * it. Track fetching and progress reporting run as child jobs of the same scope, and the listener
 * is removed on every exit, including cancellation and failure.
 */
package com.veltaren.android.downloads.downloader

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.Download.STATE_COMPLETED
import androidx.media3.exoplayer.offline.Download.STATE_DOWNLOADING
import androidx.media3.exoplayer.offline.Download.STATE_FAILED
import androidx.media3.exoplayer.offline.Download.STATE_QUEUED
import androidx.media3.exoplayer.offline.Download.STATE_REMOVING
import androidx.media3.exoplayer.offline.Download.STATE_STOPPED
import androidx.media3.exoplayer.offline.DownloadManager
import com.veltaren.android.analytics.eventtracking.eventnode.CourseTakingHeader
import com.veltaren.android.analytics.eventtracking.eventnode.Curriculum
import com.veltaren.android.analytics.eventtracking.events.CourseTakingDownloadFailEvent
import com.veltaren.android.analytics.eventtracking.events.CourseTakingLectureDownloadEvent
import com.veltaren.android.analytics.eventtracking.events.DownloadsUiRegion
import com.veltaren.android.core.util.Percentage
import com.veltaren.android.data.model.Asset
import com.veltaren.android.downloads.hls.CombinedLectureCompositeAssetId
import com.veltaren.eventtracking.EventTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun AdaptiveStreamDownloader.downloadAsset(
    asset: Asset,
    listener: DownloadProgressListener,
) = coroutineScope {
    val manager = downloadManagerProvider.get()
    var updatesJob: Job? = null
    var fetchJob: Job? = null
    var managerListener: DownloadManager.Listener? = null

    try {
        // Suspends until the listener resumes or cancels this continuation; the block itself
        // returns at once after registering and launching. If the continuation is cancelled, the
        // exception leaves coroutineScope, which then cancels both child jobs.
        val paths = suspendCancellableCoroutine<DownloadPaths> { cont ->
            managerListener = object : DownloadManager.Listener {
                override fun onDownloadChanged(downloadManager: DownloadManager, download: Download) {
                    val parsedId = CombinedLectureCompositeAssetId.parse(download.request.id)
                    // Events for other downloads on the shared manager are ignored, so several
                    // assets can download through one manager without cross-talk.
                    if (parsedId.assetId != asset.id) return

                    when (download.state) {
                        STATE_QUEUED -> {
                            EventTracker.track(
                                CourseTakingLectureDownloadEvent.create(
                                    CourseTakingHeader(asset.courseId),
                                    Curriculum("lecture", asset.lectureId),
                                    DownloadsUiRegion.TabContentCurriculumLecture.value,
                                ),
                            )
                        }

                        STATE_STOPPED -> {
                            // cancel(null) makes the suspension throw a CancellationException, so
                            // a stopped download ends this call as cancelled rather than failed.
                            // isActive here reads the enclosing scope, so nothing is cancelled
                            // once that scope is inactive.
                            if (isActive) cont.cancel(null)
                        }

                        STATE_DOWNLOADING -> {
                            listener.onProgress(Percentage.percentageOf(0.0))
                        }

                        STATE_COMPLETED -> {
                            // The empty onCancellation means nothing is undone if the caller is
                            // cancelled at the moment of resumption.
                            if (isActive) cont.resume(DownloadPaths(), onCancellation = {})
                        }

                        STATE_FAILED -> {
                            EventTracker.track(
                                CourseTakingDownloadFailEvent.create(
                                    CourseTakingHeader(asset.courseId),
                                    Curriculum("lecture", asset.lectureId),
                                ),
                            )
                            if (isActive) {
                                // Cancelling with a cause makes the suspension rethrow
                                // DownloadFailedException to the caller, after the fail event
                                // above has been tracked.
                                cont.cancel(DownloadFailedException())
                            }
                        }

                        STATE_REMOVING -> {
                            if (isActive) cont.cancel(null)
                        }
                    }
                }
            }

            manager.addListener(managerListener!!)
            // Launched on the coroutineScope receiver, so both are children of this call: it
            // cannot return before they finish, and they are cancelled if it fails.
            fetchJob = launch { fetchTrackPaths(asset) }
            updatesJob = launch { reportProgress(listener) }
        }

        // On normal completion, the listener stays registered until both launched jobs have
        // finished.
        updatesJob?.join()
        fetchJob?.join()
        paths
    } finally {
        // Null only when the suspension block never ran, so a listener is removed only if it was
        // registered.
        managerListener?.let { manager.removeListener(it) }
    }
}
