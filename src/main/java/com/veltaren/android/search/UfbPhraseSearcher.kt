/*
 * Searches courses by a free-text phrase from the criteria, within the organization id held by
 * ufbDataManager. search sends the phrase, page number, page size and filters to the client's
 * course search, and refineFilters sends the same phrase and filters to get refined aggregations.
 */
package com.veltaren.android.search

import com.veltaren.android.UfbDataManager
import com.veltaren.android.api.UfbApiClient
import com.veltaren.android.core.model.Page
import com.veltaren.android.dao.CourseModel
import com.veltaren.android.dao.model.FilteredAggregations
import com.veltaren.android.dao.model.FilteredCourseList
import io.reactivex.Maybe

class UfbPhraseSearcher(
        private val client: UfbApiClient,
        private val ufbDataManager: UfbDataManager,
        data: PhraseSearchCriteria,
        courseModel: CourseModel) : Searcher<PhraseSearchCriteria>(data, courseModel) {

    override fun search(filters: Map<String, String>, page: Page, pageSize: Int): Maybe<FilteredCourseList> {
        return client.searchCourses(ufbDataManager.organizationId, data.phrase, page.pageNum, pageSize, filters)
    }

    /**
     * Unlike search, no page number or size is sent here.
     */
    override fun refineFilters(filters: Map<String, String>): Maybe<out FilteredAggregations> {
        return client.refineCourseFilter(ufbDataManager.organizationId, data.phrase, filters)
    }

}
