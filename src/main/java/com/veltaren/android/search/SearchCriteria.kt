package com.veltaren.android.search

import java.io.Serializable

/**
 * What a search screen lists. The business app searches by phrase and by channel (category); the
 * other kinds exist in the shared code and get no searcher here (see UfbSearchModule).
 */
sealed class SearchCriteria : Serializable {
    /** The screen's title. */
    abstract val title: String
}

data class PhraseSearchCriteria(val phrase: String) : SearchCriteria() {
    override val title get() = phrase
}

data class ChannelIdSearchCriteria(val channelId: Long, override val title: String) : SearchCriteria()

data class CollectionIdSearchCriteria(val collectionId: Long, override val title: String) : SearchCriteria()

data class SubcategoryIdSearchCriteria(val subcategoryId: Long, override val title: String) : SearchCriteria()

data class UnitIdSearchCriteria(val unitId: Long, override val title: String) : SearchCriteria()

data class UrlSearchCriteria(val url: String, override val title: String) : SearchCriteria()

data class InstructorIdSearchCriteria(val instructorId: Long, override val title: String) : SearchCriteria()

data class WishlistCoursesSearchCriteria(override val title: String) : SearchCriteria()

data class InvalidSearchCriteria(override val title: String = "") : SearchCriteria()
