/*
 * Adds a lastIndex to a paged result and supplies one shared empty instance.
 */
package com.veltaren.android.core.model

open class IndexedPagedResult<T>(results: List<T>, hasMore: Boolean, val lastIndex: Int, isLocal: Boolean = false, total: Int = results.size) : PagedResult<T>(results, hasMore, isLocal, total) {

    companion object {
        private val EMPTY = IndexedPagedResult<Any>(emptyList(), false, 0)

        fun <T> getEmpty(): IndexedPagedResult<T> {
            // Every caller gets the same object, whose list is empty, lastIndex is 0 and hasMore
            // is false.
            return EMPTY as IndexedPagedResult<T>
        }
    }
}
