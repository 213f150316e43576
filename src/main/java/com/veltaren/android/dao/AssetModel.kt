package com.veltaren.android.dao

import com.veltaren.android.dao.model.Asset
import com.veltaren.android.service.DownloadManager
import javax.inject.Inject

/** Lecture assets and their download state. */
class AssetModel @Inject constructor(private val downloadManager: DownloadManager, dbHelper: DBHelper) {
    private val assetDao = dbHelper.daoSession.assetDao

    fun downloadingAssetCount(): Long = downloadManager.pendingCount().toLong()

    /** Keeps a lecture's resources (supplementary assets) by their id. */
    fun saveAssets(assets: List<Asset>) = assets.forEach { assetDao.save(it.id, it) }
}
