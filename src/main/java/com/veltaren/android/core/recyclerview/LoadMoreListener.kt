/*
 * Lets a list controller ask whether more items exist and request them.
 */
package com.veltaren.android.core.recyclerview

interface LoadMoreListener {
    fun canLoadMore(): Boolean
    fun onLoadMore()
}
