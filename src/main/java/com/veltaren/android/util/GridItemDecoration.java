/*
 * Pads every RecyclerView item by a fixed spacing in pixels, set at construction.
 */
package com.veltaren.android.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    int spacing;
    private boolean includeEdge;

    public GridItemDecoration(int val, boolean includeEdge) {
        this.spacing = val;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With includeEdge true, only left and right get the spacing; otherwise all four sides do.
        // With spacing 8, two side-by-side items end up 16 apart, since each adds 8 on its facing
        // side.
        if (includeEdge) {
            outRect.set(spacing, 0, spacing, 0);
        }
        else {
            outRect.set(spacing, spacing, spacing, spacing);
        }
    }
}
