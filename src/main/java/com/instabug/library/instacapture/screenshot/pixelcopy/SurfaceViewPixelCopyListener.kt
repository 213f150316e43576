/*
 * PixelCopy callback that completes the surface-copy step of SurfaceViewMerger: on success it
 * emits the filled bitmap with its location, and otherwise it recycles the bitmap, logs the result
 * code and fails the emitter, which the merger then turns into the unmodified screenshot.
 */
package com.instabug.library.instacapture.screenshot.pixelcopy

import android.graphics.Bitmap
import android.view.PixelCopy
import com.instabug.library.util.InstabugSDKLogger
import io.reactivexport.SingleEmitter

internal class SurfaceViewPixelCopyListener(
    private val screenshot: Bitmap,
    private val emitter: SingleEmitter<Pair<Bitmap, IntArray>>,
    private val surfaceLocation: IntArray
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        if (copyResult == PixelCopy.SUCCESS) {
            emitter.onSuccess(Pair(screenshot, surfaceLocation))
        } else {
            // On failure nothing downstream receives this bitmap, so it is freed here.
            screenshot.recycle()

            val errorMessage = "Error capturing SurfaceView via PixelCopy.request, resultCode: $copyResult"
            InstabugSDKLogger.e("IBG-Core", errorMessage)
            emitter.onError(Exception(errorMessage))
        }
    }
}
