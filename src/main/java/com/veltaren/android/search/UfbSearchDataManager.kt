/*
 * Wraps an injected Searcher and adds side effects to what it emits. After a successful search,
 * the response's aggregations go to updateAggregations and its courses are saved through
 * courseModel. After a successful refine, only the aggregations are updated. The base class also
 * receives a list holding "price".
 */
package com.veltaren.android.search

import com.veltaren.android.core.model.Page
import com.veltaren.android.dao.CourseModel
import com.veltaren.android.dao.model.FilteredAggregations
import com.veltaren.android.dao.model.FilteredCourseList
import io.reactivex.Maybe
import javax.inject.Inject

class UfbSearchDataManager @Inject constructor(
        searcher: Searcher<*>,
        private val courseModel: CourseModel) : AbstractSearchDataManager(searcher, listOf("price")) {

    override fun search(filters: Map<String, String>, page: Page, defaultPageSize: Int): Maybe<out FilteredCourseList> {

        // doOnSuccess runs only when the Maybe emits a value, so an empty result or an error skips
        // both the aggregation update and the save.
        return searcher.search(filters, page, defaultPageSize)
                .doOnSuccess { filteredCourseList ->
                    updateAggregations(filteredCourseList.aggregations)
                    val kitaCourses = filteredCourseList.courses
                    courseModel.saveCourses(kitaCourses)
                }
    }

    override fun refineFilters(filters: Map<String, String>): Maybe<out FilteredAggregations> {
        return searcher.refineFilters(filters).doOnSuccess { filteredAggregations -> updateAggregations(filteredAggregations.aggregations) }
    }

}
