/*
 * Lets discovery screens obtain their fragments, category data, loading and error display, and
 * navigation actions from one implementation. Implementations must supply every member except the
 * enabled flag and absolute course URL building, which have defaults.
 */
package com.veltaren.android.interfaces

import com.veltaren.android.core.fragment.AbstractViewModelFragment
import com.veltaren.android.dao.model.Course
import com.veltaren.android.dao.model.CourseCategory
import com.veltaren.android.student.discover.browse.BrowseFragment
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleJust

interface DiscoveryConfiguration {

    /**
     * Discovery stays off unless an implementation overrides this.
     */
    fun isEnabled() = false

    /** Whether a new enrollment first shows recommended courses. */
    fun isPostEnrollmentEnabled(): Boolean

    /**
     * @return converts a [Course]'s url to an absolute url
     */
    fun getAbsoluteCourseUrl(course: Course) = course.url?.let { "https://www.courses.example$it" }

    fun createCategoryFragment(category: CourseCategory): AbstractViewModelFragment<*>
    fun createCategoryBrowseFragment(subcategoryId: Long, title: String?): BrowseFragment
    fun createBrowseFragment(categoryId: Long, tag: String?, extras: List<*>?): BrowseFragment
    fun showError()
    /**
     * Categories arrive asynchronously as a single emission or an error, while refreshCategories
     * returns nothing.
     */
    fun fetchCategories(): Single<List<CourseCategory>>
    fun refreshCategories()
    /**
     * Popular categories come as an already-built value rather than a deferred fetch.
     */
    fun getPopularCategories(): SingleJust<List<CourseCategory>>
    fun showDiscoveryHome()
    fun openSearch()
    fun openWishlist()
    fun navigateToSearch()
    fun showLoading()
    fun hideLoading()
    fun refreshDiscovery()
}
