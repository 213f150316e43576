package com.veltaren.android;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/** Shared animation helpers. */
public final class AnimUtils {

    private AnimUtils() {
    }

    /** The platform's fast-out-slow-in curve. */
    public static Interpolator getInterpolator(Context context) {
        return AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_slow_in);
    }

    /** The value the fraction of the way from start to end. */
    public static float lerp(float start, float end, float fraction) {
        return start + (end - start) * fraction;
    }
}
