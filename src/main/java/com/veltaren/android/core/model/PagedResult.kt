/*
 * Holds one page of items, whether more pages follow, whether it came from local storage, and a
 * total count. Jackson can build it from a JSON object with results, next and count fields.
 */
package com.veltaren.android.core.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

open class PagedResult<T>(
        val results: List<T>,
        // Whether another page of results is available
        val hasMore: Boolean,
        val isLocal: Boolean = false,
        val total: Int = results.size) {

    /**
     * A non-null next URL means hasMore; server data is never marked local.
     */
    @JsonCreator
    constructor(@JsonProperty(value = "results") results: List<T>, @JsonProperty(value = "next") nextPageUrl: String?, @JsonProperty(value = "count") total: Int) : this(results, nextPageUrl != null, false, total)

    /**
     * Only the items are converted; hasMore, isLocal and total are copied unchanged.
     */
    fun <U> map(mapper: (T) -> U): PagedResult<U> {
        return PagedResult(results.map(mapper), hasMore, isLocal, total)
    }

    companion object {
        private val EMPTY = PagedResult<Any>(emptyList(), false, true)
    }
}
