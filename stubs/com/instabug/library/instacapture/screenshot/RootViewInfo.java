package com.instabug.library.instacapture.screenshot;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

/** Stand-in for the SDK's root view record: a window's root view, its layout params and its place on the screen. */
public class RootViewInfo {
    public final View view;
    public final WindowManager.LayoutParams layoutParams;
    public final Rect rect;

    public RootViewInfo(View view, WindowManager.LayoutParams layoutParams, Rect rect) {
        this.view = view;
        this.layoutParams = layoutParams;
        this.rect = rect;
    }

    public boolean shouldDraw() {
        return view.getVisibility() == View.VISIBLE;
    }
}
