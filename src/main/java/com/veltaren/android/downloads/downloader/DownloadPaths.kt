package com.veltaren.android.downloads.downloader

/** Where a downloaded asset's files were written; body is the file a lecture plays or shows. */
data class DownloadPaths(val body: String? = null)
