/*
 * Declares the learning-goal data calls: four write the user's occupation group, occupation,
 * free-text occupation or manager flag, and three read the user's occupation, the occupation
 * groups or one group's occupations. Every call suspends and then hands back a Flow of Resource
 * values, which the caller collects to follow that call.
 */
package com.veltaren.android.student.learninggoal.repository

import com.veltaren.android.core.repository.Resource
import com.veltaren.android.graphql.data.Occupation
import com.veltaren.android.graphql.data.OccupationGroup
import com.veltaren.android.graphql.data.UserOccupation
import kotlinx.coroutines.flow.Flow

/**
 * The learning-goal data: the user's occupation and the choices, each call as a flow of its
 * loading, result or failure.
 */
interface LearningGoalRepository {
    suspend fun assignOccupationGroup(occupationGroupId: String): Flow<Resource<UserOccupation>>

    suspend fun assignOccupation(occupationId: String): Flow<Resource<UserOccupation>>

    suspend fun assignRawOccupation(userProvidedOccupation: String): Flow<Resource<UserOccupation>>

    suspend fun updateUserOccupationManagerState(isManager: Boolean): Flow<Resource<UserOccupation>>

    suspend fun getUserOccupation(): Flow<Resource<UserOccupation>>

    suspend fun getOccupationGroups(): Flow<Resource<List<OccupationGroup>>>

    suspend fun getOccupationsByGroupId(groupId: String): Flow<Resource<List<Occupation>>>
}
