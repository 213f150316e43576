/*
 * Downloads an article lecture for offline reading. The article HTML is fetched through the API
 * client and parsed with jsoup. Each image is copied into the asset's download directory and its
 * src is pointed at the local file. The rewritten HTML, with a style rule appended, is then
 * wrapped as a response body and written as article.html by the inherited writeResponseBody, whose
 * result becomes the body path.
 */
package com.veltaren.android.downloads.downloader

import com.veltaren.android.client.UdemyAPI20.UdemyAPI20Client
import com.veltaren.android.coursetaking.nonvideo.article.Article
import com.veltaren.android.coursetaking.nonvideo.article.ArticleAsset
import com.veltaren.android.data.model.Asset
import com.veltaren.android.downloads.DownloadDirectorySource
import java.io.ByteArrayInputStream
import java.io.File
import java.net.URL
import okhttp3.Call
import okhttp3.internal.http.RealResponseBody
import okio.Buffer
import okio.buffer
import okio.sink
import okio.source
import org.jsoup.parser.Parser
import org.jsoup.select.Elements
import org.jsoup.select.Selector
import timber.log.Timber

class ArticleDownloader(
    private val apiClient: UdemyAPI20Client,
    downloadDirectorySource: DownloadDirectorySource,
    httpClient: Call.Factory,
) : UriDownloader(downloadDirectorySource, httpClient), AssetDownloader {

    override suspend fun downloadAsset(
        asset: Asset,
        listener: DownloadProgressListener,
    ): DownloadPaths {
        val result =
            apiClient.getLectureArticle(asset.courseId, asset.lectureId, false).getArticleAsset()
        val content = result.body
        // The directory is keyed by asset id; images and the HTML page share it.
        val articleFile = downloadDirectorySource.getAssetDirectory(asset.id)

        // The empty base URI means relative src values stay relative and are passed to URL
        // unchanged.
        val doc = Parser.parse(content, "")
        val elements: Elements = Selector.select("img", doc)
        var count = 0
        for (element in elements) {
            val src = element.attr("src")
            // Images are named by position, so the first is saved as 0, the second as 1, and so
            // on.
            val file = File(articleFile, Integer.toString(count))
            try {
                val connection = URL(src).openStream()
                // use closes both source and sink even when the copy throws.
                connection.source().buffer().use { source ->
                    file.sink().buffer().use { sink ->
                        source.readAll(sink)
                    }
                }
            } catch (e: Exception) {
                // A failed image is only logged, so one bad URL never aborts the article download.
                Timber.e(e)
            }
            // The src is rewritten even when the copy failed, so that image then points at a
            // missing or partial local file.
            element.attr("src", "file://" + file.absolutePath)
            count++
        }

        // The pictures are in: a download cancelled meanwhile (its directory deleted, perhaps asked for again) stops here.
        listener.onProgress(0f)
        val modifiedContent = doc.toString()
        // The appended style caps every image at 90% of the page width.
        val article = Article(ArticleAsset(modifiedContent + "<style>img { max-width:90%; }</style>"))
        val buffer = Buffer()
        val stream = ByteArrayInputStream(article.getArticleAsset().body.toByteArray())
        // Copies the article bytes into the buffer until the stream is exhausted.
        buffer.readFrom(stream)

        // We know the length up front so we can specify it
        val contentLength = article.getArticleAsset().body.length.toLong()
        // The buffer already holds the whole page, so the body can be written without another
        // network read.
        val responseBody = RealResponseBody("application/json", contentLength, buffer)
        return DownloadPaths(body = writeResponseBody(asset.id, responseBody, "article.html", false, listener))
    }

    /**
     * Only article assets are accepted; other asset types must go to another AssetDownloader.
     */
    override fun supports(asset: Asset): Boolean = asset.isArticle

    companion object
}
