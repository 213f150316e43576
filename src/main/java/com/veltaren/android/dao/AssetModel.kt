package com.veltaren.android.dao

import com.veltaren.android.service.DownloadManager
import javax.inject.Inject

/** Lecture assets and their download state. */
class AssetModel @Inject constructor(private val downloadManager: DownloadManager) {
    fun downloadingAssetCount(): Long = downloadManager.pendingCount().toLong()
}
