/*
 * Searches occupations by text within the given group ids and returns one page of results, each
 * item mapped to an Occupation of its id and name.
 */
package com.veltaren.android.graphql.internal

import com.apollographql.apollo3.api.Optional.Present
import com.veltaren.android.core.util.UnspecifiedException
import com.veltaren.android.graphql.apiplatform.OccupationSearchQuery
import com.veltaren.android.graphql.apiplatform.type.OccupationSearchFilters
import com.veltaren.android.graphql.data.Occupation
import timber.log.Timber

@Suppress("TooGenericExceptionCaught")
internal suspend fun InternalGraphqlClient.searchOccupations(
    groupIds: List<String>,
    query: String,
    page: Int,
    size: Int
): List<Occupation>? {
    try {
        val occupationSearchFilters = OccupationSearchFilters(Present(groupIds))
        val occupationSearchQuery =
            OccupationSearchQuery(Present(query), page, size, Present(occupationSearchFilters))
        // A null at any step of this chain gives null, while an empty item list gives an empty
        // list.
        return executeQuery(apolloClient, occupationSearchQuery)?.occupationSearch?.items?.map {
            Occupation(
                it.itemId,
                it.itemName
            )
        }
    } catch (e: Exception) {
        // The exception's message is logged, and control falls through to return null.
        Timber.e(UnspecifiedException(), "Exception fetching occupations: ${e.message}")
    }
    return null
}
