/*
 * Overlays the content of the first SurfaceView in the activity's view tree onto an already
 * captured screenshot. The surface bitmap is allocated on the processing scheduler, filled by
 * PixelCopy with completion on the PixelCopyHandlers thread, and then drawn onto the screenshot at
 * the view's window position. Any error along the chain yields the unmodified screenshot, and
 * without a surface view the screenshot passes straight through.
 */
package com.instabug.library.instacapture.screenshot.pixelcopy

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import io.reactivexport.Scheduler
import io.reactivexport.Single

internal object SurfaceViewMerger {
    fun combineScreenshot(activity: Activity, processingScheduler: Scheduler, screenshot: Bitmap): Single<Bitmap> {
        // Depth-first search from the decor view; only the first surface view found is merged.
        val surfaceView: SurfaceView? = findSurfaceView(activity.window.decorView)

        return if (surfaceView != null) {
            // Prepares a bitmap for the surface view together with its location in the window
            Single.create<Pair<Bitmap, IntArray>> { emitter ->
                val surfaceBitmap = Bitmap.createBitmap(surfaceView.width, surfaceView.height, screenshot.config)
                // The window location becomes the draw offset for the surface bitmap later on.
                val surfaceLocation = IntArray(2)
                surfaceView.getLocationInWindow(surfaceLocation)
                emitter.onSuccess(Pair(surfaceBitmap, surfaceLocation))
            }
                .subscribeOn(processingScheduler)
                .flatMap { pair ->
                    Single.create<Pair<Bitmap, IntArray>> { emitter ->
                        val bitmap: Bitmap = pair.first
                        // Carried through so the map step knows where to draw.
                        val surfaceLocation: IntArray = pair.second

                        // Completes later: SurfaceViewPixelCopyListener emits on the PixelCopyHandlers thread
                        // once the copy finishes.
                        PixelCopy
                            .request(
                                surfaceView,
                                bitmap,
                                SurfaceViewPixelCopyListener(bitmap, emitter, surfaceLocation),
                                PixelCopyHandlers.handler
                            )
                    }
                }
                .map<Bitmap> { bitmapSurfaceViewLocationPair ->
                    val combinedScreenshot = screenshot
                    val surfaceScreenshot = bitmapSurfaceViewLocationPair.first
                    val location = bitmapSurfaceViewLocationPair.second

                    val paint = Paint()
                    // With DST_ATOP the screenshot's own pixels stay on top inside the surface's
                    // rectangle, and the opaque surface content shows only where the screenshot is
                    // transparent.
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)

                    // Draws into the input screenshot itself, so the emitted bitmap is the same
                    // object the caller passed in.
                    Canvas(combinedScreenshot).drawBitmap(
                        surfaceScreenshot,
                        location[0].toFloat(),
                        location[1].toFloat(),
                        paint
                    )

                    combinedScreenshot
                }
                .onErrorReturnItem(screenshot)
        } else {
            // No surface view, so the screenshot is emitted unchanged.
            Single.just(screenshot)
        }
    }

    /**
     * Pre-order recursion in child order that returns the first match, or null when the subtree
     * has none.
     */
    fun findSurfaceView(view: View): SurfaceView? {
        if (view is SurfaceView) {
            return view
        }

        var surfaceView: SurfaceView? = null

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                surfaceView = findSurfaceView(view.getChildAt(i))

                if (surfaceView != null) {
                    break
                }
            }
        }

        return surfaceView
    }
}
