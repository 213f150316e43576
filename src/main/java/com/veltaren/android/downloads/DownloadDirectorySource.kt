package com.veltaren.android.downloads

import java.io.File

/** Where downloaded assets are kept: one directory per asset under the downloads' storage. */
class DownloadDirectorySource(private val storageDirectory: () -> File) {
    fun getAssetDirectory(assetId: Long): File = File(storageDirectory(), assetId.toString()).apply { mkdirs() }
}
