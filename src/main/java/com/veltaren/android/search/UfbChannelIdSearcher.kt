/*
 * Searches courses by channel: search asks the client for one page of category courses, using the
 * organization id from ufbDataManager and the channel id from the criteria. refineFilters returns
 * an empty Maybe, so this searcher never supplies refined aggregations.
 */
package com.veltaren.android.search

import com.veltaren.android.UfbDataManager
import com.veltaren.android.api.UfbApiClient
import com.veltaren.android.core.model.Page
import com.veltaren.android.dao.CourseModel
import com.veltaren.android.dao.model.FilteredAggregations
import com.veltaren.android.dao.model.FilteredCourseList
import io.reactivex.Maybe

class UfbChannelIdSearcher(private val client: UfbApiClient,
                           private val ufbDataManager: UfbDataManager,
                           data: ChannelIdSearchCriteria,
                           courseModel: CourseModel) : Searcher<ChannelIdSearchCriteria>(data, courseModel) {

    /**
     * The filters argument is not used; only the page number and defaultPageSize reach the
     * request.
     */
    override fun search(filters: Map<String, String>, page: Page, defaultPageSize: Int): Maybe<FilteredCourseList> {
        return client.fetchUfbCategoryCourses(ufbDataManager.organizationId, data.channelId, page.pageNum, defaultPageSize)
    }

    override fun refineFilters(filters: Map<String, String>): Maybe<out FilteredAggregations> {
        return Maybe.empty()
    }

}
