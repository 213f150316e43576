/*
 * Draws one dot per item of a looping ViewPager, mapping each pager position back onto courseSize
 * items by its remainder. onDraw lays the dots out along the indicator's axis and places the
 * filled dot from the current page, scroll offset and snap setting. The page callbacks keep
 * mCurrentPage and mSnapPage between 0 and courseSize - 1. setCourseSize must be given a nonzero
 * value before any page callback, since both callbacks take the remainder by it.
 */
package com.veltaren.android.subview;

import static android.widget.LinearLayout.HORIZONTAL;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * Custom {@link ViewPager} indicator.
 */
public class FeatureCirclePageIndicator extends CirclePageIndicator {

    private int courseSize;

    public FeatureCirclePageIndicator(Context context) {
        super(context);
    }

    public FeatureCirclePageIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FeatureCirclePageIndicator(Context context, AttributeSet attributeSet, int styleAttributeSet) {
        super(context, attributeSet, styleAttributeSet);
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (mViewPager == null) {
            return;
        }
        // The dot count is the adapter's b() value divided by 50 and truncated; 250 gives 5 dots,
        // and anything under 50 gives none.
        final int count = mViewPager.getAdapter().b() / 50;
        if (count == 0) {
            return;
        }

        // An out-of-range page is moved to the last dot, and this frame draws nothing.
        if (mCurrentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }

        int longSize;
        int longPaddingBefore;
        int longPaddingAfter;
        int shortPaddingBefore;
        if (mOrientation == HORIZONTAL) {
            longSize = getWidth();
            longPaddingBefore = getPaddingLeft();
            longPaddingAfter = getPaddingRight();
            shortPaddingBefore = getPaddingTop();
        } else {
            longSize = getHeight();
            longPaddingBefore = getPaddingTop();
            longPaddingAfter = getPaddingBottom();
            shortPaddingBefore = getPaddingLeft();
        }

        // Dot centres sit three radii apart.
        final float threeRadius = mRadius * 3;
        final float shortOffset = shortPaddingBefore + mRadius;
        float longOffset = longPaddingBefore + mRadius;
        if (mCentered) {
            // Centres the row of dots. With width 300, no padding, radius 10 and count 5,
            // longOffset is 10 + 150 - 75 = 85, giving dots at 85, 115, 145, 175 and 205.
            longOffset += ((longSize - longPaddingBefore - longPaddingAfter) / 2.0f) - ((count * threeRadius) / 2.0f);
        }

        float dX;
        float dY;

        float pageFillRadius = mRadius;
        if (mPaintStroke.getStrokeWidth() > 0) {
            // Shrinks the fill by half the stroke width so the outline drawn at mRadius stays
            // outside it; radius 10 with stroke 2 gives a fill radius of 9.
            pageFillRadius -= mPaintStroke.getStrokeWidth() / 2.0f;
        }

        for (int iLoop = 0; iLoop < count; iLoop++) {
            float drawLong = longOffset + (iLoop * threeRadius);
            if (mOrientation == HORIZONTAL) {
                dX = drawLong;
                dY = shortOffset;
            } else {
                dX = shortOffset;
                dY = drawLong;
            }
            // Only paint fill if not completely transparent
            if (mPaintPageFill.getAlpha() > 0) {
                canvas.drawCircle(dX, dY, pageFillRadius, mPaintPageFill);
            }


            // Only paint stroke if a stroke width was non-zero
            if (pageFillRadius != mRadius) {
                canvas.drawCircle(dX, dY, mRadius, mPaintStroke);
            }
        }

        //Draw the filled circle according to the current scroll
        float cx = (mSnap ? mSnapPage : mCurrentPage) * threeRadius;
        // Without snapping, the filled dot slides with the scroll; page 2, offset 0.5 and radius
        // 10 give cx = 2 * 30 + 0.5 * 30 = 75.
        if (!mSnap) {
            cx += mPageOffset * threeRadius;
        }

        float newY;
        float newX;
        if (mOrientation == HORIZONTAL) {
            newY = shortOffset;
            newX = cx + longOffset;
        } else {
            newY = cx + longOffset;
            newX = shortOffset;
        }

        // When the pager sits on a multiple of courseSize while mCurrentPage still holds a later
        // dot, the filled dot is drawn at longOffset, the first slot in horizontal layout. For
        // example, with courseSize 5 the pager reaches item 10 after a scroll from 9, which was
        // dot 4.
        if (mCurrentPage > 0 && mViewPager.getCurrentItem() % courseSize == 0) {
            canvas.drawCircle(longOffset, newY, mRadius, mPaintFill);
        } else {
            canvas.drawCircle(newX, newY, mRadius, mPaintFill);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Maps the raw position onto a dot, so position 12 with courseSize 5 gives 2; the listener
        // still gets the raw position.
        mCurrentPage = position % courseSize;
        mPageOffset = positionOffset;
        invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // While dragging without snap, only onPageScrolled moves the dot.
        if (mSnap || mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mCurrentPage = position % courseSize;
            mSnapPage = position % courseSize;
            invalidate();
        }

        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    public void setCourseSize(int courseSize) {
        this.courseSize = courseSize;
    }

}
