package com.veltaren.android.downloads.downloader

import com.veltaren.android.data.model.Asset

/** Downloads the kinds of asset it supports into the app's storage. */
interface AssetDownloader {
    suspend fun downloadAsset(asset: Asset, listener: DownloadProgressListener): DownloadPaths

    fun supports(asset: Asset): Boolean
}
