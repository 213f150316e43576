package com.veltaren.android.graphql.experiment.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The Decimal scalar, read as its text so no precision is lost.
 */
public class Decimal {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("Decimal", "kotlin.String")
  }
}
