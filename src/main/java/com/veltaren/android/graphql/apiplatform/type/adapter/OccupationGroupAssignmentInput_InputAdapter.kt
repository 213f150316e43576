/*
 * Turns an OccupationGroupAssignmentInput into JSON for a request and refuses to read one back.
 * toJson adds one key to an object the caller has already opened, without writing braces.
 */
package com.veltaren.android.graphql.apiplatform.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.veltaren.android.graphql.apiplatform.type.OccupationGroupAssignmentInput

/**
 * Writes the chosen group.
 */
public object OccupationGroupAssignmentInput_InputAdapter : Adapter<OccupationGroupAssignmentInput> {
  /**
   * Every read throws IllegalStateException, since this type is only sent.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationGroupAssignmentInput =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationGroupAssignmentInput) {
    // With occupationGroupId "7" the output is "occupationGroupId": "7".
    writer.name("occupationGroupId")
    StringAdapter.toJson(writer, customScalarAdapters, value.occupationGroupId)
  }
}
