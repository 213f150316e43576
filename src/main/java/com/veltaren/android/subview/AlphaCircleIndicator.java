/*
 * Draws one dot per adapter page and follows the pager through the page-change listener that
 * setViewPager registers. onPageSelected records the page and invalidates the view. onDraw derives
 * the dot size and spacing from the view's height, so the layout sets the size of the dots.
 */
package com.veltaren.android.subview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a pager, one per page: the current page's dot is opaque, the others faded.
 */
public class AlphaCircleIndicator extends View implements ViewPager.OnPageChangeListener {
    /**
     * The alpha, out of 255, for every dot except the current one.
     */
    private static final int FADED_ALPHA = 80;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;

    public AlphaCircleIndicator(Context context) {
        this(context, null);
    }

    public AlphaCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager pager) {
        // Switching pagers removes this listener from the old pager, so the old pager no longer
        // moves the dots.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        invalidate();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float radius = getHeight() / 2f;
        // Each dot is 2r wide with an r gap, so count dots span (3·count − 1)·r, and start is the
        // first centre, which centres the row. For example, height 10, width 100 and 3 pages give
        // r=5, a span of 40, start 35, and centres at 35, 50 and 65.
        float start = (getWidth() - (count * 3 - 1) * radius) / 2f + radius;
        for (int page = 0; page < count; page++) {
            paint.setAlpha(page == currentPage ? 255 : FADED_ALPHA);
            canvas.drawCircle(start + page * 3 * radius, radius, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
