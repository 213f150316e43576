/*
 * Loads a category's discovery units page by page through FeaturedDataManager and holds them in
 * the observable units list that the fragment watches. The base RvViewModel asks for the first
 * page, calls load with it, gives each result to addResult and asks computeNextPage for the next
 * page. Load errors become a LoadingErrorEvent. Nothing is written to or read from the state
 * bundles.
 */
package com.veltaren.android.categories

import android.annotation.SuppressLint
import android.content.Context
import android.databinding.ObservableField
import android.os.Bundle

import com.veltaren.android.core.model.IndexedPagedResult
import com.veltaren.android.core.model.Page
import com.veltaren.android.core.recyclerview.RvViewModel
import com.veltaren.android.dao.model.discovery.DiscoveryUnit
import com.veltaren.android.featured.FeaturedDataManager
import com.veltaren.android.featured.FeaturedEvent
import com.veltaren.android.featured.LoadingErrorEvent

import io.reactivex.Maybe

import javax.inject.Inject
import javax.inject.Named

class CategoryDetailsViewModel @Inject constructor(
        context: Context,
        @Named("categoryId") private val categoryId: Long,
        private val dataManager: FeaturedDataManager) : RvViewModel<IndexedPagedResult<DiscoveryUnit>, FeaturedEvent>(context) {

    val units: ObservableField<MutableList<DiscoveryUnit>> = ObservableField(arrayListOf())

    /**
     * True only while at least one unit is held; a null list counts as none.
     */
    override fun hasMore(): Boolean = units.get()?.isNotEmpty() ?: false

    /**
     * The first page starts at index 0 with the flag off, and the end page uses the same index
     * with it set.
     */
    override fun createFirstPage(): Page = Page(0, false)

    override fun createEndPage(): Page = Page(0, true)

    override fun load(page: Page): Maybe<IndexedPagedResult<DiscoveryUnit>> = dataManager.loadCategoryUnits(categoryId, page)

    override fun addResult(result: IndexedPagedResult<DiscoveryUnit>, skip: Boolean) {
        units.updateObservableList(result.results, skip)
    }

    override fun hasMoreItems(result: IndexedPagedResult<DiscoveryUnit>): Boolean = result.hasMore

    override fun onLoadError(error: Throwable) {
        emitEvent(LoadingErrorEvent)
    }

    /**
     * The next page starts after the last index returned, and is marked remote-only when a local
     * result has no more items; e.g. a local result ending at index 9 with hasMore false gives
     * Page(10, true), while a remote one gives Page(10, false).
     */
    override fun computeNextPage(currentPage: Page, result: IndexedPagedResult<DiscoveryUnit>): Page {
        val remoteOnly = !result.hasMore && result.isLocal
        val nextIndex = result.lastIndex + 1
        return Page(nextIndex, remoteOnly)
    }

    @SuppressLint("MissingSuperCall")
    override fun saveState(outState: Bundle) {
    }

    @SuppressLint("MissingSuperCall")
    override fun restoreState(inState: Bundle) {
    }
}
