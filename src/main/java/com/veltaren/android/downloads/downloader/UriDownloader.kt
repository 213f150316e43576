package com.veltaren.android.downloads.downloader

import com.veltaren.android.core.util.Percentage
import com.veltaren.android.crypto.ObfuscatedOutputStream
import com.veltaren.android.downloads.DownloadDirectorySource
import java.io.File
import java.io.FileOutputStream
import okhttp3.Call
import okhttp3.Request
import okhttp3.ResponseBody

/**
 * Base of the downloaders that fetch an address into an asset's directory. An obfuscated copy is
 * written through ObfuscatedOutputStream and named with the "ufo" extension, the form the player
 * reads (ObfuscationAwareDataSource).
 */
abstract class UriDownloader(
    protected val downloadDirectorySource: DownloadDirectorySource,
    private val httpClient: Call.Factory,
) {

    /** Fetches the address and writes it as writeResponseBody does; returns the file's path. */
    protected fun downloadUri(
        assetId: Long,
        url: String,
        fileName: String,
        obfuscate: Boolean,
        listener: DownloadProgressListener,
    ): String = httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
        val body = response.body
        if (!response.isSuccessful || body == null) throw DownloadFailedException("${response.code} for $url")
        writeResponseBody(assetId, body, fileName, obfuscate, listener)
    }

    /** Writes the body to the asset's directory, telling the listener the share written so far. */
    protected fun writeResponseBody(
        assetId: Long,
        body: ResponseBody,
        fileName: String,
        obfuscate: Boolean,
        listener: DownloadProgressListener,
    ): String {
        val file = File(downloadDirectorySource.getAssetDirectory(assetId), if (obfuscate) "$fileName.ufo" else fileName)
        val total = body.contentLength()
        body.byteStream().use { input ->
            val sink = FileOutputStream(file).buffered()
            (if (obfuscate) ObfuscatedOutputStream(sink) else sink).use { output ->
                val buffer = ByteArray(8192)
                var written = 0L
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    output.write(buffer, 0, read)
                    written += read
                    if (total > 0) listener.onProgress(Percentage.percentageOf(written.toDouble() / total))
                }
            }
        }
        listener.onProgress(Percentage.MAX)
        return file.absolutePath
    }
}
