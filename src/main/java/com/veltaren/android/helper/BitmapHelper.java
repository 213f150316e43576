package com.veltaren.android.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/** Loads pictures into image views. */
public final class BitmapHelper {
    private BitmapHelper() {
    }

    /** Shows the drawable resource cut to a circle. */
    public static void loadCircularImage(ImageView imageView, int drawableRes, Context context) {
        Glide.with(context).load(drawableRes).asBitmap().centerCrop().into(new CircularTarget(imageView, context));
    }

    /** Loads the picture at the address and shows it cut to a circle; nothing happens without an address. */
    public static void loadCircularImage(ImageView imageView, String url, Context context) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Glide.with(context).load(url).asBitmap().centerCrop().into(new CircularTarget(imageView, context));
    }

    private static class CircularTarget extends BitmapImageViewTarget {
        private final Context context;

        CircularTarget(ImageView view, Context context) {
            super(view);
            this.context = context;
        }

        @Override
        protected void setResource(Bitmap resource) {
            RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
            circle.setCircular(true);
            getView().setImageDrawable(circle);
        }
    }
}
