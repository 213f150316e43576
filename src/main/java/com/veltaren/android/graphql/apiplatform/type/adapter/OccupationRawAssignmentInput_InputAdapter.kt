/*
 * Turns the user's typed occupation into JSON for a request and refuses to read one back. toJson
 * adds one key to an object the caller opened, and writes no braces.
 */
package com.veltaren.android.graphql.apiplatform.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.veltaren.android.graphql.apiplatform.type.OccupationRawAssignmentInput

/**
 * Writes the user's own occupation title.
 */
public object OccupationRawAssignmentInput_InputAdapter : Adapter<OccupationRawAssignmentInput> {
  /**
   * Every read throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationRawAssignmentInput =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationRawAssignmentInput) {
    // The typed text goes out unchanged, so a name of "Baker" writes "name": "Baker".
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
