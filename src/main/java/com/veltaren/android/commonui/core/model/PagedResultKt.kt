/*
 * Copies a PagedResult with a replacement item list, keeping its hasMore, isLoading and page
 * values, and reports any change in item count.
 */
package com.veltaren.android.commonui.core.model

import timber.log.Timber

fun <T> PagedResult<out T>.withResults(results: List<T>): PagedResult<T> {
    // A size mismatch does not stop the copy, so the new list is returned either way.
    if (results.size != items.size) {
        Timber.Forest.b(IllegalStateException("Copy must have the same number of results"))
    }
    return PagedResult(results, hasMore, isLoading, page)
}
