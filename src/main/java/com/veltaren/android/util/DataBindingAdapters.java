package com.veltaren.android.util;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/** Binding adapters the layouts' bindings call. */
public class DataBindingAdapters {

    /** The image at url, the placeholder until it has loaded (or when there is none). */
    public static void loadImage(ImageView view, String url, Drawable placeholder) {
        view.setImageDrawable(placeholder);
        if (url != null && !url.isEmpty()) {
            Glide.with(view.getContext()).load(url).placeholder(placeholder).into(view);
        }
    }

    /** A price the course no longer costs is struck through. */
    public static void styleText(TextView view, boolean struckThrough) {
        int flags = view.getPaintFlags();
        view.setPaintFlags(struckThrough ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
