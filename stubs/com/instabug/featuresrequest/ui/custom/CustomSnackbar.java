package com.instabug.featuresrequest.ui.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Stand-in for the SDK's snackbar: shown at the bottom of the given parent layout and removed after
 * the layout's duration (durationMode 0: that fixed duration).
 */
public class CustomSnackbar {
    public final Context context;
    public final SnackbarLayout snackbarLayout;
    private final ViewGroup parent;
    public int durationMode;

    public CustomSnackbar(View parent) {
        this.parent = (ViewGroup) parent;
        this.context = parent.getContext();
        this.snackbarLayout = new SnackbarLayout(context);
    }

    /** The drawable with bounds of size x size pixels, for use as a compound drawable. */
    public Drawable scaleDrawable(Drawable drawable, int size) {
        Drawable scaled = drawable.mutate();
        scaled.setBounds(0, 0, size, size);
        return scaled;
    }

    public void show() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parent.addView(snackbarLayout, params);
        snackbarLayout.postDelayed(() -> parent.removeView(snackbarLayout), snackbarLayout.duration);
    }
}
