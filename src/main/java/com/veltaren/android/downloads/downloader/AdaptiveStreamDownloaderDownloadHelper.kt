/*
 * Builds a media3 DownloadHelper for a single URL, combining default track selector parameters and
 * renderers from the context with the caller's HTTP data source factory and DRM session manager.
 */
package com.veltaren.android.downloads.downloader

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

internal fun AdaptiveStreamDownloader.buildDownloadHelper(
    downloadUrl: Uri,
    dataSourceFactory: DefaultHttpDataSource.Factory,
    drmSessionManager: DrmSessionManager,
): DownloadHelper {
    val mediaItem = MediaItem.fromUri(downloadUrl)

    // The caller owns the returned helper and its preparation.
    return DownloadHelper.forMediaItem(
        mediaItem,
        DefaultTrackSelector.Parameters.Builder(context).build(),
        DefaultRenderersFactory(context),
        dataSourceFactory,
        drmSessionManager,
    )
}
