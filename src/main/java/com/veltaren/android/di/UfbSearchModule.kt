/*
 * Binds the search data manager to its Ufb implementation and picks a Searcher for the current
 * search criteria. Because the when returns a value with no else branch, the compiler requires it
 * to cover every SearchCriteria subtype; only phrase and channel id searches produce a searcher,
 * and every other case throws when the Searcher is provided.
 */
package com.veltaren.android.di

import com.veltaren.android.UfbDataManager
import com.veltaren.android.api.UfbApiClient
import com.veltaren.android.dao.CourseModel
import com.veltaren.android.search.ChannelIdSearchCriteria
import com.veltaren.android.search.CollectionIdSearchCriteria
import com.veltaren.android.search.InstructorIdSearchCriteria
import com.veltaren.android.search.InvalidSearchCriteria
import com.veltaren.android.search.PhraseSearchCriteria
import com.veltaren.android.search.SearchCriteria
import com.veltaren.android.search.SearchDataManager
import com.veltaren.android.search.Searcher
import com.veltaren.android.search.SubcategoryIdSearchCriteria
import com.veltaren.android.search.UfbChannelIdSearcher
import com.veltaren.android.search.UfbPhraseSearcher
import com.veltaren.android.search.UfbSearchDataManager
import com.veltaren.android.search.UnitIdSearchCriteria
import com.veltaren.android.search.UrlSearchCriteria
import com.veltaren.android.search.WishlistCoursesSearchCriteria
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
abstract class UfbSearchModule {

    /**
     * Any request for SearchDataManager receives the injected UfbSearchDataManager.
     */
    @Binds
    abstract fun searchDataManager(manager: UfbSearchDataManager): SearchDataManager

    companion object {
        /**
         * JvmStatic on the companion function lets Dagger call this provider without a module
         * instance.
         */
        @JvmStatic
        @Provides
        fun phraseSearchCriteria(client: UfbApiClient, ufbDataManager: UfbDataManager, searchData: SearchCriteria, courseModel: CourseModel): Searcher<*> {
            // Example: a PhraseSearchCriteria yields a UfbPhraseSearcher sharing the same client,
            // data manager and course model, while a WishlistCoursesSearchCriteria throws
            // IllegalArgumentException.
            return when (searchData) {
                is PhraseSearchCriteria -> UfbPhraseSearcher(client, ufbDataManager, searchData, courseModel)
                is ChannelIdSearchCriteria -> UfbChannelIdSearcher(client, ufbDataManager, searchData, courseModel)
                is CollectionIdSearchCriteria, is SubcategoryIdSearchCriteria, is UnitIdSearchCriteria, is UrlSearchCriteria, is InstructorIdSearchCriteria, is WishlistCoursesSearchCriteria, is InvalidSearchCriteria -> throw IllegalArgumentException("Cannot provide criteria for given search data")
            }
        }

    }

}
