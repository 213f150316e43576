package com.instabug.library.sessionreplay.bitmap

import android.graphics.Bitmap
import com.instabug.library.sessionreplay.monitoring.SessionReplayException
import java.io.BufferedOutputStream

/** Stand-in for the SDK's session replay bitmap encoder type. */
interface BitmapEncoder {
    @Throws(SessionReplayException::class)
    fun compress(bitmap: Bitmap, stream: BufferedOutputStream)
}
