package com.veltaren.android.graphql.data

import java.io.Serializable

/** What the user said about their work: group, occupation from the list or typed in, manager role. */
data class UserOccupation(
    val occupationGroup: OccupationGroup?,
    val occupation: Occupation?,
    val rawOccupation: Occupation?,
    val isManager: Boolean?,
) : Serializable
