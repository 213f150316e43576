package com.veltaren.android.graphql.apiplatform.type

import com.apollographql.apollo3.api.Optional

/**
 * Narrows an occupation search to the given occupation groups; Absent leaves the filter out.
 */
public data class OccupationSearchFilters(
  public val groupIds: Optional<List<String>?> = Optional.Absent,
)
