/*
 * Serves as an Rx source for an activity screenshot in two stages. subscribe allocates an empty
 * bitmap sized to the activity's decor root view, choosing ARGB_8888 when that fits in available
 * memory and RGB_565 otherwise, and apply then has PixelCopyHelper fill a bitmap passed in a pair
 * together with the hidden views. Both stages use the same activity, and errors go to the emitter
 * rather than being thrown.
 */
package com.instabug.library.instacapture.screenshot.pixelcopy

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Pair
import android.view.View
import com.instabug.library.instacapture.exception.ScreenCapturingFailedException
import com.instabug.library.util.InstabugSDKLogger
import io.reactivexport.Single
import io.reactivexport.SingleEmitter
import io.reactivexport.SingleOnSubscribe
import io.reactivexport.functions.Function

internal class ActivityScreenshotSource(
    private val activity: Activity
) : SingleOnSubscribe<Bitmap>, Function<Pair<*, *>, Single<Bitmap>> {
    override fun subscribe(emitter: SingleEmitter<Bitmap>) {
        // Null when there is no window or decor view yet, or when measuring throws.
        val r: Rect? = try {
            activity.window?.peekDecorView()?.rootView?.let { rootView ->
                val location: IntArray = IntArray(2)
                rootView.getLocationInWindow(location)

                val x = location[0]
                val y = location[1]

                // Only the width and height are used below, so the window offset cancels out.
                Rect(x, y, x + rootView.width, y + rootView.height)
            }
        } catch (t: Throwable) {
            // swallow
            null
        }

        if (r == null) {
            emitter.onError(
                ScreenCapturingFailedException("Activity is not visual or Top level window decor has not been created yet.")
            )
        } else {
            // A root view not yet laid out gives zero here, and createBitmap then throws
            // IllegalArgumentException, which the catch below reports.
            @Suppress("WrongConstant") val width = r.width()
            @Suppress("WrongConstant") val height = r.height()
            // Four bytes per ARGB_8888 pixel, computed in Long to avoid Int overflow; for example
            // 1080 by 2400 gives 10,368,000 bytes, compared with availMem.
            val ramUsage = width.toLong() * height * 4

            try {
                val memInfo = ActivityManager.MemoryInfo()
                val service = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                service.getMemoryInfo(memInfo)

                emitter.onSuccess(
                    if (ramUsage < memInfo.availMem) {
                        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    } else {
                        // RGB_565 needs two bytes per pixel, half the estimate above.
                        Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                    }
                )
            } catch (e: IllegalArgumentException) {
                /**
                 * since createBitmap() can throw that exception in different cases, this will catch any other such case.
                 */
                InstabugSDKLogger.e(
                    "IBG-Core",
                    "Something went wrong while capturing " + e.message,
                    e
                )
                emitter.onError(e)
            } catch (e: OutOfMemoryError) {
                // An OutOfMemoryError is passed to the emitter as an error rather than left to
                // propagate.
                InstabugSDKLogger.e(
                    "IBG-Core",
                    "Something went wrong while capturing " + e.message,
                    e
                )
                emitter.onError(e)
            }
        }
    }

    /**
     * Expects an android.util.Pair of (Bitmap, views hidden for the capture) and emits the bitmap
     * once PixelCopy has filled it; other element types fail the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Pair<*, *>): Single<Bitmap> {
        return Single.create { emitter ->
            PixelCopyHelper.requestPixelCopy(o as Pair<Bitmap, HashMap<View, Int>>, activity, emitter)
        }
    }
}
