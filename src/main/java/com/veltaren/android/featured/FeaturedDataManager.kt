package com.veltaren.android.featured

import com.veltaren.android.UfbDataManager
import com.veltaren.android.api.UfbApiClient
import com.veltaren.android.core.model.IndexedPagedResult
import com.veltaren.android.core.model.Page
import com.veltaren.android.dao.model.discovery.DiscoveryUnit
import io.reactivex.Maybe
import javax.inject.Inject

/** The discovery units of the organization's pages, loaded a page of units at a time. */
class FeaturedDataManager @Inject constructor(
    private val client: UfbApiClient,
    private val ufbDataManager: UfbDataManager
) {

    /**
     * A category's units from the unit index [page] names; the result's last index is that of its
     * last unit, so the next page starts after it.
     */
    fun loadCategoryUnits(categoryId: Long, page: Page): Maybe<IndexedPagedResult<DiscoveryUnit>> =
        client.getCategoryDiscoveryUnits(ufbDataManager.organizationId, categoryId, page.pageNum, UNITS_PAGE_SIZE)
            .map { IndexedPagedResult(it.results, it.hasMore, page.pageNum + it.results.size - 1, false, it.total) }

    companion object {
        const val UNITS_PAGE_SIZE = 4
    }
}
