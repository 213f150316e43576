package com.veltaren.android.graphql.apiplatform.type

/**
 * An occupation the user types in because the list does not hold it.
 */
public data class OccupationRawAssignmentInput(
  public val name: String,
)
