package com.veltaren.android.search

import android.content.Context
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.os.Bundle
import com.veltaren.android.core.model.Page
import com.veltaren.android.core.recyclerview.RvViewModel
import com.veltaren.android.dao.model.Course
import com.veltaren.android.dao.model.FilteredAggregations
import com.veltaren.android.dao.model.FilteredCourseList
import com.veltaren.android.extensions.applySchedulers
import io.reactivex.Maybe
import javax.inject.Inject

/**
 * One search's results, a page at a time, narrowed by the aggregation options chosen: choosing or
 * dropping an option counts the aggregations again and starts over from the first page.
 */
class SearchResultsContainerViewModel @Inject constructor(
    context: Context,
    private val dataManager: SearchDataManager,
    val criteria: SearchCriteria
) : RvViewModel<FilteredCourseList, Any>(context) {

    val courses = ObservableField<MutableList<Course>>(ArrayList())
    val aggregations = ObservableField<List<FilteredAggregations.Aggregation>>(emptyList())
    val count = ObservableInt(0)
    /** The options chosen: query key to value. */
    val filters = LinkedHashMap<String, String>()

    override fun load(page: Page): Maybe<out FilteredCourseList> = dataManager.search(filters, page, PAGE_SIZE)

    override fun hasMoreItems(result: FilteredCourseList) = result.next != null

    override fun addResult(result: FilteredCourseList, isRefreshing: Boolean) {
        count.set(result.count)
        courses.updateObservableList(result.courses, isRefreshing)
        aggregations.set(dataManager.aggregations)
    }

    override fun hasMore() = !courses.get().isNullOrEmpty()

    fun isChosen(option: FilteredAggregations.Option) = filters[option.key] == option.value

    fun toggle(option: FilteredAggregations.Option) {
        if (isChosen(option)) filters.remove(option.key) else filters[option.key] = option.value
        dataManager.refineFilters(filters).applySchedulers()
            .subscribe({ aggregations.set(dataManager.aggregations) }, ::handleError)
            .addUntilDestroy()
        refresh(true)
    }

    /** The courses are not saved with the screen, so a rebuilt screen loads them again from the first page. */
    override fun saveState(outState: Bundle) {
    }

    override fun restoreState(inState: Bundle) {
    }

    companion object {
        const val PAGE_SIZE = 12
    }
}
