package com.veltaren.android.search

import com.veltaren.android.core.model.Page
import com.veltaren.android.dao.model.FilteredAggregations
import com.veltaren.android.dao.model.FilteredCourseList
import io.reactivex.Maybe

/** The results of one search screen and the aggregations its filters are chosen from. */
interface SearchDataManager {
    val aggregations: List<FilteredAggregations.Aggregation>

    fun search(filters: Map<String, String>, page: Page, defaultPageSize: Int): Maybe<out FilteredCourseList>

    fun refineFilters(filters: Map<String, String>): Maybe<out FilteredAggregations>
}

/**
 * Keeps the aggregations of the latest answer, less those named in [hiddenAggregations] (the
 * business app offers no price filter).
 */
abstract class AbstractSearchDataManager(
    protected val searcher: Searcher<*>,
    private val hiddenAggregations: List<String>
) : SearchDataManager {

    override var aggregations: List<FilteredAggregations.Aggregation> = emptyList()
        protected set

    protected fun updateAggregations(aggregations: List<FilteredAggregations.Aggregation>?) {
        this.aggregations = aggregations.orEmpty().filter { it.id !in hiddenAggregations }
    }
}
