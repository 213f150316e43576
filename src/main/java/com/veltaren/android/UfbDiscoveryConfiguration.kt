/*
 * Serves business-app discovery from a cached category list. fetchCategories loads the stored
 * organization's categories and caches them. refreshCategories reloads in the background, keeping
 * the old list on failure. getPopularCategories hands out the latest cached list. Browse entry
 * points throw, and the screen callbacks do nothing.
 */
package com.veltaren.android

import com.veltaren.android.api.UfbApiClient
import com.veltaren.android.categories.CategoryDetailsFragment
import com.veltaren.android.core.fragment.AbstractViewModelFragment
import com.veltaren.android.dao.model.CourseCategory
import com.veltaren.android.interfaces.DiscoveryConfiguration
import com.veltaren.android.rx.RxSchedulers
import com.veltaren.android.student.discover.browse.BrowseFragment
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleJust

/**
 * Discovery in the business app: the organization's categories come from its API; the consumer
 * discovery home and wishlist are off. The app holds the post-enrollment page, which a new
 * enrollment shows where the remote variable allows it.
 */
class UfbDiscoveryConfiguration(
    private val apiClient: UfbApiClient,
    private val dataManager: UfbDataManager
) : DiscoveryConfiguration {

    /**
     * Last successfully fetched list; empty until a fetch succeeds, and the fallback when a
     * refresh fails.
     */
    private var categories: List<CourseCategory> = emptyList()

    override fun fetchCategories(): Single<List<CourseCategory>> {
        // With no stored organization the result is empty and the cache keeps its previous
        // contents.
        val organizationId = dataManager.organizationId ?: return Single.just(emptyList())
        return apiClient.getCategoriesRx(organizationId.toInt())
            .map { list -> list.categories.map { CourseCategory(it.id, it.title) } }
            .doOnSuccess { categories = it }
    }

    override fun refreshCategories() {
        // The fallback list is taken when refreshCategories is called, so an error leaves the
        // cache as it was; the emitted value is discarded.
        fetchCategories().subscribeOn(RxSchedulers.ioScheduler).onErrorReturnItem(categories).subscribe()
    }

    override fun isPostEnrollmentEnabled() = true

    /**
     * Wraps the list held at call time; a later refresh does not change an already returned
     * Single.
     */
    override fun getPopularCategories(): SingleJust<List<CourseCategory>> = SingleJust(categories)

    /** A category's page: its discovery units. */
    override fun createCategoryFragment(category: CourseCategory): AbstractViewModelFragment<*> =
        CategoryDetailsFragment.newInstance(category.id, category.title)

    /**
     * Both browse builders throw on any call, so callers in this app must never reach them.
     */
    override fun createCategoryBrowseFragment(subcategoryId: Long, title: String?): BrowseFragment =
        throw UnsupportedOperationException("The business app has no category browsing")

    override fun createBrowseFragment(categoryId: Long, tag: String?, extras: List<*>?): BrowseFragment =
        throw UnsupportedOperationException("The business app has no category browsing")

    override fun showError() {}
    override fun showDiscoveryHome() {}
    override fun openSearch() {}
    override fun openWishlist() {}
    override fun navigateToSearch() {}
    override fun showLoading() {}
    override fun hideLoading() {}
    override fun refreshDiscovery() {}
}
