/*
 * A paged result that is always marked local, with fullPage passed on as hasMore.
 */
package com.veltaren.android.core.model

open class LocalPagedResult<T>(results: List<T>, fullPage: Boolean) : PagedResult<T>(results, fullPage, true)
