/*
 * Each method runs one Apollo operation through InternalGraphqlClient and walks the answer with
 * safe calls, so a null at any step of the path gives null rather than an exception. The
 * user-occupation query and the four occupation mutations map userOccupationInfo the same way:
 * group, canonical and raw become app objects only when present, and isManager passes through as
 * is. getOccupations instead delegates to the searchOccupations extension with a fixed page.
 */
package com.veltaren.android.graphql

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.veltaren.android.graphql.apiplatform.OccupationCanonicalAssignMutation
import com.veltaren.android.graphql.apiplatform.OccupationGroupAssignMutation
import com.veltaren.android.graphql.apiplatform.OccupationGroupsQuery
import com.veltaren.android.graphql.apiplatform.OccupationRawAssignMutation
import com.veltaren.android.graphql.apiplatform.OccupationUpdateIsManagerMutation
import com.veltaren.android.graphql.apiplatform.UserOccupationInfoQuery
import com.veltaren.android.graphql.apiplatform.type.OccupationCanonicalAssignmentInput
import com.veltaren.android.graphql.apiplatform.type.OccupationGroupAssignmentInput
import com.veltaren.android.graphql.apiplatform.type.OccupationRawAssignmentInput
import com.veltaren.android.graphql.data.Occupation
import com.veltaren.android.graphql.data.OccupationGroup
import com.veltaren.android.graphql.data.UserOccupation
import com.veltaren.android.graphql.internal.InternalGraphqlClient
import com.veltaren.android.graphql.internal.searchOccupations
import javax.inject.Inject

/**
 * The app's GraphQL calls, answered as the app's own data classes. The occupation calls answer the
 * user's occupation as the server stores it after the change.
 */
class GraphqlClient @Inject constructor(apolloClient: ApolloClient) {
    /**
     * Wrapper over the injected ApolloClient; its apolloClient is handed back into every
     * executeQuery and executeMutation call.
     */
    private val client = InternalGraphqlClient(apolloClient)

    /**
     * Null if the answer or its occupationGroups is null; each group keeps only id and name.
     */
    suspend fun getOccupationGroups(): List<OccupationGroup>? =
        client.executeQuery(client.apolloClient, OccupationGroupsQuery())?.occupationGroups
            ?.map { OccupationGroup(it.id, it.name) }

    /** The first page of the occupations of these groups whose names start with the prefix. */
    suspend fun getOccupations(searchPrefixString: String?, occupationGroupIds: List<String>): List<Occupation>? =
        client.searchOccupations(occupationGroupIds, searchPrefixString.orEmpty(), FIRST_PAGE, PAGE_SIZE)

    /**
     * run takes userOccupationInfo as receiver, so group, canonical and raw below are its fields.
     */
    suspend fun getUserOccupation(): UserOccupation? =
        client.executeQuery(client.apolloClient, UserOccupationInfoQuery())?.userOccupationInfo?.run {
            // Example: an answer with group set and canonical and raw null gives
            // UserOccupation(group, null, null, isManager).
            UserOccupation(group?.let { OccupationGroup(it.id, it.name) }, canonical?.let { Occupation(it.id, it.name) },
                raw?.let { Occupation(it.id, it.name) }, isManager)
        }

    suspend fun assignOccupationGroup(occupationGroupId: String): UserOccupation? =
        client.executeMutation(client.apolloClient,
            OccupationGroupAssignMutation(Optional.Present(OccupationGroupAssignmentInput(occupationGroupId))))
            ?.occupationGroupAssign?.userOccupationInfo?.run {
                UserOccupation(group?.let { OccupationGroup(it.id, it.name) }, canonical?.let { Occupation(it.id, it.name) },
                    raw?.let { Occupation(it.id, it.name) }, isManager)
            }

    /**
     * The id goes in Optional.Present because the variables adapter writes nothing for Absent,
     * which is the mutation's default.
     */
    suspend fun assignOccupation(occupationId: String): UserOccupation? =
        client.executeMutation(client.apolloClient,
            OccupationCanonicalAssignMutation(Optional.Present(OccupationCanonicalAssignmentInput(occupationId))))
            ?.occupationCanonicalAssign?.userOccupationInfo?.run {
                UserOccupation(group?.let { OccupationGroup(it.id, it.name) }, canonical?.let { Occupation(it.id, it.name) },
                    raw?.let { Occupation(it.id, it.name) }, isManager)
            }

    /**
     * Same shape as assignOccupation, but sends the given text instead of an occupation id.
     */
    suspend fun assignRawOccupation(userProvidedOccupation: String): UserOccupation? =
        client.executeMutation(client.apolloClient,
            OccupationRawAssignMutation(Optional.Present(OccupationRawAssignmentInput(userProvidedOccupation))))
            ?.occupationRawAssign?.userOccupationInfo?.run {
                UserOccupation(group?.let { OccupationGroup(it.id, it.name) }, canonical?.let { Occupation(it.id, it.name) },
                    raw?.let { Occupation(it.id, it.name) }, isManager)
            }

    /**
     * The flag goes into the mutation directly, with no Optional wrapper.
     */
    suspend fun updateUserOccupationManagerState(isManager: Boolean): UserOccupation? =
        client.executeMutation(client.apolloClient, OccupationUpdateIsManagerMutation(isManager))
            ?.occupationUpdateIsManager?.userOccupationInfo?.run {
                // this.isManager reads the answer's flag; a bare isManager would resolve to the
                // parameter, which shadows the receiver's property.
                UserOccupation(group?.let { OccupationGroup(it.id, it.name) }, canonical?.let { Occupation(it.id, it.name) },
                    raw?.let { Occupation(it.id, it.name) }, this.isManager)
            }

    /**
     * getOccupations always asks for page FIRST_PAGE with up to PAGE_SIZE entries, so no later
     * page of matches is fetched.
     */
    private companion object {
        const val FIRST_PAGE = 1
        const val PAGE_SIZE = 100
    }
}
