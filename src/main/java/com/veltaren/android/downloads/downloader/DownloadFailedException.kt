package com.veltaren.android.downloads.downloader

import java.io.IOException

/** An asset's download ended without its files. */
class DownloadFailedException(message: String? = null) : IOException(message)
