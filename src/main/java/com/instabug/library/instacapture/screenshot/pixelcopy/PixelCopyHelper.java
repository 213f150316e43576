package com.instabug.library.instacapture.screenshot.pixelcopy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.PixelCopy;
import android.view.View;

import com.instabug.library.diagnostics.nonfatals.NonFatalReporter;
import com.instabug.library.util.threading.PoolProvider;

import io.reactivexport.s;

import java.util.HashMap;
import java.util.Map;

public abstract class PixelCopyHelper {

    /**
     * Makes an asynchronous PixelCopy request for the activity's window.
     *
     * @param p        the bitmap to copy into and the views hidden for the capture
     * @param activity the source activity to be screenshot
     * @param callback receives the bitmap or the error
     */
    public static void requestPixelCopy(Pair<Bitmap, HashMap<View, Integer>> p, Activity activity, s<Bitmap> callback) {
        Bitmap bitmap = p.first;
        HashMap<View, Integer> hiddenViews = p.second;

        try {
            PixelCopy.request(activity.getWindow(), bitmap, new PixelCopyListener(activity, bitmap, callback, hiddenViews), PixelCopyHandlers.INSTANCE.getHandler());
        } catch (OutOfMemoryError | Exception e) {
            // The reported message is empty when the throwable carries no message.
            String msg = e.getMessage() != null ? "Something went wrong while capturing " : "";
            NonFatalReporter.reportNonFatal(msg, 0, e);
            // This runs on the capture's background thread, so the views are restored on the main
            // thread, as PixelCopyListener does.
            PoolProvider.postMainThreadTask(() -> {
                for (Map.Entry<View, Integer> entry : hiddenViews.entrySet()) {
                    entry.getKey().setVisibility(entry.getValue());
                }
            });
            callback.onError(e);
        }
    }

    /**
     * Hides the views with the given ids and returns a map of each hidden view to its previous visibility.
     */
    public static HashMap<View, Integer> hideViews(Activity activity, int[] viewIds) {
        HashMap<View, Integer> hiddenViews = new HashMap<>();
        if (activity == null) return hiddenViews;

        if (viewIds != null) {
            for (int viewId : viewIds) {
                // ids that are not found are skipped
                View view = activity.findViewById(viewId);
                if (view != null) {
                    hiddenViews.put(view, view.getVisibility());
                    view.setVisibility(View.GONE);
                }
            }
        }
        return hiddenViews;
    }
}
