package com.veltaren.android.graphql.apiplatform.type

/**
 * The occupation the user picks from the list.
 */
public data class OccupationCanonicalAssignmentInput(
  public val occupationId: String,
)
