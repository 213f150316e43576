package com.veltaren.android.graphql.apiplatform.type

import com.apollographql.apollo3.api.CustomScalarType

/**
 * The URL scalar, read as a String.
 */
public class URL {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("URL", "kotlin.String")
  }
}
