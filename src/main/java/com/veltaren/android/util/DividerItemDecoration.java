/*
 * Draws the theme's list divider between RecyclerView rows or columns. The constructor reads
 * android:listDivider once. getItemOffsets reserves the divider's intrinsic height below each
 * child, or its width to the child's right, and onDraw paints the divider into that gap for every
 * attached child. The padding insets each divider from both ends of the list.
 */
package com.veltaren.android.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fullstory.instrumentation.InstrumentInjector;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * This is the attribute list for obtainStyledAttributes; index 0 in the returned array is
     * listDivider.
     */
    public static final int[] ATTRS = {
            android.R.attr.listDivider
    };

    public final Drawable divider;
    public int orientation;
    public final int padding;

    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, 0);
    }

    public DividerItemDecoration(Context context, int orientation, int padding) {
        // The theme must define listDivider, because divider is used without null checks in onDraw
        // and getItemOffsets.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = loadDrawable(a, 0);
        // Recycled only after the drawable is read, since a recycled TypedArray can no longer be
        // queried.
        a.recycle();

        this.padding = padding;

        // Only LinearLayoutManager.HORIZONTAL or VERTICAL is accepted.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }

        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Example: a width of 1080, side padding of 16 each and padding 24 give left 40 and
            // right 1040, so each line spans 1000 pixels.
            int left = parent.getPaddingLeft() + padding;
            int right = parent.getWidth() - parent.getPaddingRight() - padding;
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line starts below the child's bottom margin and is as tall as the drawable.
                // A bottom at 300, a margin of 8 and an intrinsic height of 2 give 308 to 310.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        } else {
            // This is the same layout turned sideways: each divider sits right of its child and
            // spans the padded height.
            int top = parent.getPaddingTop() + padding;
            int bottom = parent.getHeight() - parent.getPaddingBottom() - padding;
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = child.getRight() + params.rightMargin;
                int right = left + divider.getIntrinsicWidth();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom or right edge is offset, so the first child gets no gap before it
            // and the last child still gets one after it.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    public static Drawable loadDrawable(TypedArray typedArray, int i) {
        // Fetches the drawable at index i. It goes through InstrumentInjector when the object is a
        // Context or Resources, and through TypedArray.getDrawable otherwise.
        return (Object) typedArray instanceof Context ? InstrumentInjector.Resources_getDrawable((Context) (Object) typedArray, i) : (Object) typedArray instanceof Resources ? InstrumentInjector.Resources_getDrawable((Resources) (Object) typedArray, i) : typedArray.getDrawable(i);
    }
}
