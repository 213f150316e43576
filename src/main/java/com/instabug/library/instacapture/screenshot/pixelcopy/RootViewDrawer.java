/*
 * Paints the root views that FieldHelper lists for an activity onto a bitmap that has already been
 * captured. The list is walked from its end and the walk stops at the first application window, so
 * only entries after the last TYPE_APPLICATION root are painted, each with its dim overlay first.
 * Each view is drawn on the main thread while the calling thread waits. Any failure is logged and
 * ends the drawing.
 */
package com.instabug.library.instacapture.screenshot.pixelcopy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import com.instabug.library.instacapture.screenshot.FieldHelper;
import com.instabug.library.instacapture.screenshot.RootViewInfo;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;

import java.util.ArrayList;
import java.util.concurrent.FutureTask;

public abstract class RootViewDrawer {

    public static void drawRootViews(Activity activity, Bitmap bitmap) {
        if (activity == null)
            return;

        final ArrayList<RootViewInfo> rootViews = FieldHelper.getRootViews(activity, null);
        if (rootViews.isEmpty())
            return;

        try {
            Canvas canvas = new Canvas(bitmap);

            // Walking backward paints later entries first; e.g. with three roots where only index
            // 0 is an application window, indices 2 and 1 are painted and the loop breaks at 0.
            for (int i = rootViews.size() - 1; i >= 0; i--) {
                final RootViewInfo rootView = rootViews.get(i);

                // stop at the application window
                if (rootView.layoutParams.type == WindowManager.LayoutParams.TYPE_APPLICATION)
                    break;

                if (rootView.shouldDraw()) {
                    // A dimAmount below 1.0 becomes a black wash of that alpha; e.g. 0.5 gives
                    // (int) 127.5 = 127, while 1.0 or more adds no wash.
                    if (rootView.layoutParams.dimAmount < 1.0f) {
                        final int alpha = (int) (rootView.layoutParams.dimAmount * 255);
                        canvas.drawColor(Color.argb(alpha, 0, 0, 0));
                    }

                    final View view = rootView.view;
                    // Views with zero width or height are skipped, since they have nothing to
                    // draw.
                    if (view.getWidth() != 0 && view.getHeight() != 0) {
                        canvas.save();

                        // The shift places the view at its window position, and the save/restore
                        // pair undoes it before the next window.
                        canvas.translate(rootView.rect.left, rootView.rect.top);

                        // draw on the main thread and wait until it is done
                        FutureTask<Void> task = new FutureTask<>(() -> {
                            rootView.view.draw(canvas);
                            return null;
                        });
                        PoolProvider.postMainThreadTask(task);
                        // Waits until the main-thread draw finishes; an exception from draw
                        // surfaces here and ends the loop through the catch below.
                        task.get();

                        canvas.restore();
                    }
                }
            }
        } catch (Exception e) {
            InstabugSDKLogger.logError("IBG-Core", "Something went wrong while getting root views", e);
        }
    }

}
