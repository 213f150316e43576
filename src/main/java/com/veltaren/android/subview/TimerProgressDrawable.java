/*
 * Wraps a ValueAnimator that runs from 0 to 1 and drives a clockwise arc. Each update stores the
 * fraction and invalidates, and draw sweeps 360 times that fraction. start and cancel go straight
 * to the animator, and a listener runs the end action only when a run finished without being
 * cancelled.
 */
package com.veltaren.android.subview;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A ring that fills over the given time, then runs its end action once: the countdown to the
 * next lecture.
 */
public class TimerProgressDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final ValueAnimator animator;
    private float fraction;

    public TimerProgressDrawable(int color, long durationMillis, Runnable onEnd) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // The 6 px stroke width is also the inset used in draw, so the ring stays inside the
        // bounds.
        paint.setStrokeWidth(6f);
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd even after a cancel, so this flag is what keeps
            // onEnd from running. Resetting it on each start means a cancel of an earlier run
            // cannot suppress a later run's end.
            private boolean cancelled;

            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                cancelled = false;
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled) {
                    onEnd.run();
                }
            }
        });
    }

    public void start() {
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }

    @Override
    public void draw(Canvas canvas) {
        bounds.set(getBounds());
        bounds.inset(paint.getStrokeWidth(), paint.getStrokeWidth());
        // The arc starts at −90°, the top, and sweeps clockwise; a fraction of 0.25 draws 90°, a
        // quarter ring.
        canvas.drawArc(bounds, -90, 360 * fraction, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent, because only the ring is painted and the rest of the bounds stays clear.
        return PixelFormat.TRANSLUCENT;
    }
}
