/*
 * Implements the learning-goal repository by passing each request to the GraphQL client and
 * wrapping the call in resourceFlow, so callers receive a Flow of Resource. The assign and
 * manager-state methods return the user's updated occupation. The read methods return the user's
 * occupation, the occupation groups, or the occupations for one group. The class keeps no state
 * between calls, and the client is its only dependency.
 */
package com.veltaren.android.student.learninggoal.repository

import com.veltaren.android.core.repository.Resource
import com.veltaren.android.core.repository.resourceFlow
import com.veltaren.android.graphql.GraphqlClient
import com.veltaren.android.graphql.data.Occupation
import com.veltaren.android.graphql.data.OccupationGroup
import com.veltaren.android.graphql.data.UserOccupation

import kotlinx.coroutines.flow.Flow

class LearningGoalRepositoryImpl(private val graphqlClient: GraphqlClient) :
    LearningGoalRepository {
    /**
     * The three assign methods differ only in how the occupation is identified: by a group id, by
     * an occupation id, or by free text the user typed.
     */
    override suspend fun assignOccupationGroup(occupationGroupId: String): Flow<Resource<UserOccupation>> =
        resourceFlow { graphqlClient.assignOccupationGroup(occupationGroupId) }

    override suspend fun assignOccupation(occupationId: String): Flow<Resource<UserOccupation>> =
        resourceFlow { graphqlClient.assignOccupation(occupationId) }

    override suspend fun assignRawOccupation(userProvidedOccupation: String): Flow<Resource<UserOccupation>> =
        resourceFlow { graphqlClient.assignRawOccupation(userProvidedOccupation) }

    override suspend fun updateUserOccupationManagerState(isManager: Boolean): Flow<Resource<UserOccupation>> =
        resourceFlow { graphqlClient.updateUserOccupationManagerState(isManager) }

    override suspend fun getUserOccupation(): Flow<Resource<UserOccupation>> =
        resourceFlow { graphqlClient.getUserOccupation() }

    override suspend fun getOccupationGroups(): Flow<Resource<List<OccupationGroup>>> =
        resourceFlow { graphqlClient.getOccupationGroups() }

    /**
     * Reuses the general occupation query with no search prefix and a one-element group list, so
     * the group id is the only filter passed.
     */
    override suspend fun getOccupationsByGroupId(groupId: String): Flow<Resource<List<Occupation>>> =
        resourceFlow {
            graphqlClient.getOccupations(
                searchPrefixString = null,
                occupationGroupIds = listOf(groupId)
            )
        }
}
