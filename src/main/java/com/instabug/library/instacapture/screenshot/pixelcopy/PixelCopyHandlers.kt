/*
 * Gives PixelCopy callbacks one shared background thread, started on first use of handler and
 * never quit.
 */
package com.instabug.library.instacapture.screenshot.pixelcopy

import android.os.Handler
import android.os.HandlerThread

internal object PixelCopyHandlers {
    private val handlerThread by lazy {
        HandlerThread("PixelCopy").apply {
            start()
        }
    }

    val handler: Handler by lazy {
        Handler(handlerThread.looper)
    }
}
