/*
 * Completes an asynchronous PixelCopy request. On success it may paint extra root windows onto the
 * copied bitmap and then passes the bitmap to the callback. On failure it recycles the bitmap,
 * logs the result code and reports an error. Either way, a task posted to the main thread restores
 * the views hidden for the capture to their saved visibility.
 */
package com.instabug.library.instacapture.screenshot.pixelcopy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.PixelCopy;
import android.view.View;

import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;

import io.reactivexport.s;

import java.util.HashMap;
import java.util.Map;

class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final Activity activity;
    public final Bitmap bitmap;
    public final s<Bitmap> callback;
    public final HashMap<View, Integer> hiddenViews;

    public PixelCopyListener(Activity activity, Bitmap bitmap, s<Bitmap> callback, HashMap<View, Integer> hiddenViews) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.callback = callback;
        this.hiddenViews = hiddenViews;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        if (copyResult == PixelCopy.SUCCESS) {
            // Extra root windows are painted only when the C field of k() is true.
            if (androidx.compose.foundation.text.a.k().C) {
                RootViewDrawer.drawRootViews(activity, bitmap);
            }

            // restore the visibility of the hidden views
            PoolProvider.postMainThreadTask(() -> {
                for (Map.Entry<View, Integer> entry : hiddenViews.entrySet()) {
                    entry.getKey().setVisibility(entry.getValue());
                }
            });
            // Success is reported right after the restore is posted, so the callback may get the
            // bitmap before the views are visible again.
            callback.onSuccess(bitmap);
        } else {

            String message = "Something went wrong while capturing screenshot using PixelCopy.request resultCode: " + copyResult;
            // The bitmap is recycled before onError, so it must not be used after a failed copy.
            bitmap.recycle();
            InstabugSDKLogger.logErrorMessage("IBG-Core", message);
            callback.onError(new Exception(message));
            PoolProvider.postMainThreadTask(() -> {
                for (Map.Entry<View, Integer> entry : hiddenViews.entrySet()) {
                    entry.getKey().setVisibility(entry.getValue());
                }
            });
        }
    }
}
