package com.veltaren.android.graphql.apiplatform.type

/**
 * The occupation group the user picks.
 */
public data class OccupationGroupAssignmentInput(
  public val occupationGroupId: String,
)
