package com.veltaren.android.downloads.downloader

/** Told how far an asset's download has come, as a fraction (see Percentage). */
fun interface DownloadProgressListener {
    fun onProgress(progress: Float)
}
