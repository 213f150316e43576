/*
 * A ListView that adds only a currentPage number, stored and returned exactly as set; nothing in
 * this class reads or advances it.
 */
package com.veltaren.android.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

@Deprecated
public class InfiniteListView extends ListView {

    /**
     * Starts at 0 and changes only through setCurrentPage.
     */
    private int currentPage;

    public InfiniteListView(Context context) {
        super(context);
    }

    public InfiniteListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public InfiniteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
