/*
 * Writes a bitmap as JPEG into a stream the caller supplies and keeps open, taking quality from
 * the session replay configurations; a recycled bitmap, a false result and a thrown error all end
 * in SessionReplayException.
 */
package com.instabug.library.sessionreplay.bitmap

import android.graphics.Bitmap
import com.instabug.library.sessionreplay.configurations.ConfigurationsManager
import com.instabug.library.sessionreplay.configurations.ConfigurationsSource
import com.instabug.library.sessionreplay.monitoring.SessionReplayException
import java.io.BufferedOutputStream

internal class BitmapEncoderImpl(
    configurations: ConfigurationsManager,
) : BitmapEncoder {
    private val configurations: ConfigurationsSource = configurations

    @Suppress("DEPRECATION")
    private val format = Bitmap.CompressFormat.JPEG

    @Throws(SessionReplayException::class)
    override fun compress(
        bitmap: Bitmap,
        stream: BufferedOutputStream,
    ) {
        // The configured fraction is scaled and truncated: 0.25 gives 25 and 0.257 gives 25, while
        // a value above 1.0 exceeds 100, which Bitmap.compress rejects by throwing, so that error
        // is wrapped below.
        val compressionQuality = (configurations.screenshotsQuality * 100).toInt()
        val success =
            try {
                !bitmap.isRecycled && bitmap.compress(format, compressionQuality, stream)
            } catch (throwable: Throwable) {
                throw SessionReplayException(throwable)
            }

        if (!success) {
            throw SessionReplayException(null)
        }
    }
}
