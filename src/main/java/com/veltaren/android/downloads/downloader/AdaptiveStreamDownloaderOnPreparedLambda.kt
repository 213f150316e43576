/*
 * Defines a lambda that accepts a Throwable and ignores it.
 */
package com.veltaren.android.downloads.downloader

internal val AdaptiveStreamDownloaderOnPreparedLambda = { _: Throwable -> }
