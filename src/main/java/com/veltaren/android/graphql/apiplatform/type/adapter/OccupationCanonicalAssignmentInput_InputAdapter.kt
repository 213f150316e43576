/*
 * Turns an OccupationCanonicalAssignmentInput into JSON for a request and refuses to read one
 * back. toJson adds a single key to an object the caller has already opened, and writes no braces
 * itself.
 */
package com.veltaren.android.graphql.apiplatform.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.veltaren.android.graphql.apiplatform.type.OccupationCanonicalAssignmentInput

/**
 * Writes the chosen occupation.
 */
public object OccupationCanonicalAssignmentInput_InputAdapter : Adapter<OccupationCanonicalAssignmentInput> {
  /**
   * Reading is unsupported: every call throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationCanonicalAssignmentInput =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationCanonicalAssignmentInput) {
    // With occupationId "42" the open object gains "occupationId": "42".
    writer.name("occupationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.occupationId)
  }
}
