package com.veltaren.android.search

import com.veltaren.android.core.model.Page
import com.veltaren.android.dao.CourseModel
import com.veltaren.android.dao.model.FilteredAggregations
import com.veltaren.android.dao.model.FilteredCourseList
import io.reactivex.Maybe

/** Runs one kind of search ([data] says what is searched) against the API. */
abstract class Searcher<T : SearchCriteria>(val data: T, protected val courseModel: CourseModel) {

    /** One page of results, narrowed by the filters (aggregation option key to value). */
    abstract fun search(filters: Map<String, String>, page: Page, pageSize: Int): Maybe<FilteredCourseList>

    /** The aggregations counted again under the given filters. */
    abstract fun refineFilters(filters: Map<String, String>): Maybe<out FilteredAggregations>
}
