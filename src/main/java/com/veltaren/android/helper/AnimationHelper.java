/*
 * Static helpers that give swipe feedback on list items and build alpha animators. The animators
 * are returned with their duration set but not started.
 */
package com.veltaren.android.helper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AnimationHelper {

    public static void applySwipeProgress(float dX, RecyclerView.ViewHolder viewHolder) {
        // Fades as the item moves away. For example, dX of -150 on a 600-pixel-wide item gives 1 -
        // 150/600 = 0.75.
        float progress = 1.0f - Math.abs(dX) / viewHolder.itemView.getWidth();
        viewHolder.itemView.setAlpha(progress);
        viewHolder.itemView.setTranslationX(dX);
    }

    public static Animator createBackgroundAlphaAnimator(View view, long duration, float alpha) {
        // Converts 0..1 to the 0..255 Drawable scale; for example, 0.5 gives 127.5, which rounds
        // to 128.
        final int alphaInt = Math.round(alpha * 255);
        // mutate keeps the alpha change from reaching other views that share the drawable's
        // constant state.
        Animator animator = ObjectAnimator.ofInt(view.getBackground().mutate(), "alpha", alphaInt);
        animator.setDuration(duration);
        return animator;
    }

    public static Animator createAlphaAnimator(View view, long duration, float alpha) {
        // Animates from the view's current alpha to the target value.
        Animator animator = ObjectAnimator.ofFloat(view, "alpha", alpha);
        animator.setDuration(duration);
        return animator;
    }
}
