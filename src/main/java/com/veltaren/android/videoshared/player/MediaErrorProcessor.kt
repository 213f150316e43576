/*
 * Sorts ExoPlayer playback failures and load errors into categories and reports each one to the
 * video analytics, Mux and the Datadog logger. It returns a PlaybackError that tells the caller
 * whether to drop the player session and whether to show an error. handlePlaybackError branches on
 * the exception type and, for source errors, on the IOException subtype; each branch calls
 * recordPlaybackError and logFailure with its own tag and code. DRM license failures go through
 * handleDRMLicenseFailure, which returns at once and runs license recovery in the background on
 * coroutineScope.
 */
package com.veltaren.android.videoshared.player

import android.media.MediaCodec
import android.util.Base64
import androidx.media3.common.util.Assertions
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException
import com.veltaren.android.commonui.util.NetworkStatus
import com.veltaren.android.data.dao.DrmLicenseModel
import com.veltaren.android.videoshared.LecturePlayback
import com.veltaren.android.videoshared.analytics.MuxAnalytics
import com.veltaren.android.videoshared.analytics.VideoAnalytics
import com.veltaren.android.videoshared.analytics.VideoPlayerDatadogLogger
import com.veltaren.android.videoshared.crypto.EncryptionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.net.HttpURLConnection.HTTP_GONE
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

/**
 * Processes ExoPlayer errors based on error types (Source, Renderer, Unexpected)
 * and reports them to analytics, Mux and Datadog.
 */
internal class MediaErrorProcessor(
    private val videoAnalytics: VideoAnalytics,
    private val muxAnalytics: MuxAnalytics,
    private val videoPlayerDDLogger: VideoPlayerDatadogLogger,
    private val drmLicenseModel: DrmLicenseModel,
) {

    companion object {
        /**
         * HTTP 401, 403 and 410 responses are handled as an expired asset rather than as a stream
         * failure.
         */
        private val expiredStatusCodes = intArrayOf(
            HTTP_UNAUTHORIZED,
            HTTP_FORBIDDEN,
            HTTP_GONE,
        )
    }

    /**
     * SupervisorJob keeps one failed license-recovery coroutine from cancelling the scope for
     * later ones, and Dispatchers.IO runs that work off the caller's thread.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun handlePlaybackError(
        lecturePlayback: LecturePlayback?,
        it: ExoPlaybackException,
    ): PlaybackError {
        // These are the results for every branch that does not return early: drop the session and
        // show no error. Only the expired-asset branch changes removeSession.
        var removeSession = true
        var showError = false
        when (it.type) {
            ExoPlaybackException.TYPE_SOURCE -> {
                Assertions.g(it.type == ExoPlaybackException.TYPE_SOURCE)
                // The branches below test the subtype of the IOException cause in order.
                // InvalidResponseCodeException extends HttpDataSourceException, so both
                // response-code checks must stay above the general HTTP branch.
                val ioError = it.cause as IOException
                when {
                    ioError is UnrecognizedInputFormatException -> {
                        recordPlaybackError(
                            lecturePlayback,
                            "source",
                            "unrecognized format",
                            ioError,
                        )
                        muxAnalytics.reportError(3, ioError.message)
                        logFailure(lecturePlayback, 3, ioError.message, "unrecognized format")
                    }
                    // An expired asset is recorded and logged but not sent to Mux, and the call
                    // returns PlaybackError(false, false). For example, a 403 lands here, while a
                    // 500 falls through to the next branch.
                    ioError is HttpDataSource.InvalidResponseCodeException &&
                        ioError.responseCode in expiredStatusCodes -> {
                        showError = false
                        removeSession = false
                        recordPlaybackError(lecturePlayback, "source", "asset expired", ioError)
                        logFailure(lecturePlayback, 4, ioError.message, "asset expired")
                    }
                    ioError is HttpDataSource.InvalidResponseCodeException -> {
                        recordPlaybackError(
                            lecturePlayback,
                            "source",
                            "invalid response code",
                            ioError,
                        )
                        muxAnalytics.reportError(4, ioError.message)
                        logFailure(lecturePlayback, 4, ioError.message, "invalid response code")
                    }
                    ioError is HttpDataSource.HttpDataSourceException -> {
                        // Both outcomes log with code 5 and differ only in their tag, and neither
                        // outcome reports to Mux.
                        if (NetworkStatus.isOffline()) {
                            recordPlaybackError(lecturePlayback, "source", "offline", ioError)
                            logFailure(lecturePlayback, 5, ioError.message, "offline")
                        } else {
                            recordPlaybackError(
                                lecturePlayback,
                                "source",
                                "data source",
                                ioError,
                            )
                            logFailure(lecturePlayback, 5, ioError.message, "data source")
                        }
                    }
                    ioError is DrmSession.DrmSessionException -> {
                        recordPlaybackError(
                            lecturePlayback,
                            "drm",
                            "invalid license",
                            ioError,
                        )
                        logFailure(lecturePlayback, 5, ioError.message, "invalid license")
                        // Returns early, so the DRM result replaces the default flags.
                        return handleDRMLicenseFailure(lecturePlayback)
                    }
                    else -> {
                        recordPlaybackError(lecturePlayback, "source", "unknown", ioError)
                        muxAnalytics.reportError(5, ioError.message)
                        logFailure(lecturePlayback, 5, ioError.message, "unknown")
                    }
                }
            }
            ExoPlaybackException.TYPE_RENDERER -> {
                // Renderer failures use code 1 for both Mux and the logger. If the value from d()
                // is a MediaCodec.CryptoException, it is also handled as a DRM license failure.
                recordPlaybackError(lecturePlayback, "renderer", "unknown", it.d())
                muxAnalytics.reportError(1, it.d().message)
                logFailure(lecturePlayback, 1, it.d().message, "unknown")
                if (it.d() is MediaCodec.CryptoException) {
                    return handleDRMLicenseFailure(lecturePlayback)
                }
            }
            ExoPlaybackException.TYPE_UNEXPECTED -> {
                recordPlaybackError(lecturePlayback, "unexpected", "unknown", it.f())
                muxAnalytics.reportError(2, it.f().message)
                logFailure(lecturePlayback, 2, it.f().message, "unknown")
            }
        }
        // Any exception type other than source, renderer or unexpected reaches this line
        // unrecorded and returns PlaybackError(true, false).
        return PlaybackError(removeSession, showError)
    }

    /**
     * Records a media load error under the fixed event code "7052". A null lecturePlayback gives
     * IDs of 0, an empty path and the track type string "null". isRemote checks the path prefix
     * without regard to case, so http and https URLs both count as remote. Each flag is passed as
     * a "true" or "false" string.
     */
    fun recordLoadError(lecturePlayback: LecturePlayback?, it: IOException) {
        val key = lecturePlayback?.lecture?.id ?: 0L
        val assetKey = lecturePlayback?.lecture?.assetId ?: 0L
        val trackType = lecturePlayback?.trackType.toString()
        val path = lecturePlayback?.path?.toString() ?: ""
        val isRemote = path.startsWith("http", true).toString()
        val isEncrypted = EncryptionHelper.isEncrypted(path).toString()
        val isNetworkAvailable = NetworkStatus.isNetworkAvailable().toString()
        val isCellular = NetworkStatus.isCellular().toString()
        videoAnalytics.recordLoadError(
            "7052",
            key,
            assetKey,
            it,
            trackType,
            path,
            isRemote,
            isEncrypted,
            isNetworkAvailable,
            isCellular,
        )
    }

    /**
     * Sends two events for each failure. The first is the detailed playback error with code
     * "7053", the error category and the tag. The second is a summary "video-error" event carrying
     * only the tag and the four flags. Null input is handled the same way as in recordLoadError.
     */
    private fun recordPlaybackError(
        lecturePlayback: LecturePlayback?,
        errorUri: String,
        tag: String,
        throwable: Exception,
    ) {
        val key = lecturePlayback?.lecture?.id ?: 0L
        val assetKey = lecturePlayback?.lecture?.assetId ?: 0L
        val trackType = lecturePlayback?.trackType.toString()
        val path = lecturePlayback?.path?.toString() ?: ""
        val isRemote = path.startsWith("http", true).toString()
        val isEncrypted = EncryptionHelper.isEncrypted(path).toString()
        val isNetworkAvailable = NetworkStatus.isNetworkAvailable().toString()
        val isCellular = NetworkStatus.isCellular().toString()
        videoAnalytics.recordPlaybackError(
            "7053",
            key,
            assetKey,
            throwable,
            trackType,
            path,
            isRemote,
            isEncrypted,
            isNetworkAvailable,
            isCellular,
            errorUri,
            tag,
        )
        videoAnalytics.recordError(
            "video-error",
            tag,
            isRemote,
            isEncrypted,
            isNetworkAvailable,
            isCellular,
        )
    }

    /**
     * The session is removed only when the playback has no encoded license, and the error is
     * always shown. A null lecturePlayback gives PlaybackError(true, true) and launches nothing.
     * The result is returned before the launched recovery finishes.
     */
    private fun handleDRMLicenseFailure(
        lecturePlayback: LecturePlayback?,
    ): PlaybackError = PlaybackError(
        lecturePlayback?.encodedLicense == null,
        true,
    ).apply {
        lecturePlayback?.let {
            coroutineScope.launch {
                drmLicenseModel.handleDrmLicenseFailureBlock(
                    it,
                    videoPlayerDDLogger,
                )
            }
        }
    }

    /**
     * Logs a playback failure for the given lecture to Datadog.
     */
    private fun logFailure(
        lecturePlayback: LecturePlayback?,
        code: Int,
        message: String?,
        category: String,
    ) {
        // The CDN lookup depends on whether the lecture is downloaded. With a null
        // lecturePlayback, the path becomes the string "null" and the course and lecture IDs are
        // null.
        val cdnType = lecturePlayback?.getCdn(
            lecturePlayback.lecture.isDownloaded(),
        )
        val isEncrypted = EncryptionHelper.isEncrypted(lecturePlayback?.path.toString())
        // The encoded license is Base64-decoded so that both forms reach the logger. With no
        // license, both values are null.
        val decodedLicense = lecturePlayback?.encodedLicense?.let {
            String(Base64.decode(it, Base64.DEFAULT))
        }
        videoPlayerDDLogger.logPlayerFailure(
            message = message,
            code,
            category = category,
            streamType = lecturePlayback?.trackType.toString(),
            cdn = cdnType,
            path = lecturePlayback?.path.toString(),
            isEncrypted = isEncrypted,
            courseId = lecturePlayback?.lecture?.courseId,
            lectureId = lecturePlayback?.lecture?.id,
            encodedLicense = lecturePlayback?.encodedLicense,
            decodedLicense = decodedLicense,
        )
    }
}
