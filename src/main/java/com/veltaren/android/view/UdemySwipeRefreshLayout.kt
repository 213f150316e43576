/*
 * Swipe-to-refresh layout that sets its spinner colors from one color resource on construction,
 * including when it is inflated from XML.
 */
package com.veltaren.android.view

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.util.AttributeSet
import com.veltaren.android.legacy.R

/**
 * [SwipeRefreshLayout] with the app's color scheme applied.
 */
class UdemySwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    init {
        setColorSchemeResources(R.color.coral)
    }
}
