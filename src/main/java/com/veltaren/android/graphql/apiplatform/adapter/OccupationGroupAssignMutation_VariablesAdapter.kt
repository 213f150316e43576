/*
 * Serializes the variables of OccupationGroupAssignMutation into a GraphQL request body and
 * refuses to read them back. toJson hands off to serializeVariables, which decides whether the
 * occupationGroupAssignment key appears at all. OccupationGroupAssignmentInput_InputAdapter writes
 * the contents of the input object itself.
 */
package com.veltaren.android.graphql.apiplatform.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.veltaren.android.graphql.apiplatform.OccupationGroupAssignMutation
import com.veltaren.android.graphql.apiplatform.type.adapter.OccupationGroupAssignmentInput_InputAdapter

/**
 * Writes the assignment only when it is present.
 */
public object OccupationGroupAssignMutation_VariablesAdapter : Adapter<OccupationGroupAssignMutation> {
  /**
   * Variables only travel from client to server, so reading them from JSON throws
   * IllegalStateException instead of returning a value.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationGroupAssignMutation =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationGroupAssignMutation) {
    serializeVariables(writer, customScalarAdapters, value)
  }

  /**
   * Expects the writer to be inside an open JSON object, since it writes a name without opening
   * one. An Optional.Absent writes nothing, so the key is left out, while a Present that wraps
   * null writes the key followed by a JSON null.
   */
  public fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationGroupAssignMutation) {
    val __occupationGroupAssignment = value.occupationGroupAssignment
    if (__occupationGroupAssignment is Optional.Present) {
      writer.name("occupationGroupAssignment")
      // present() unwraps the Optional.Present, nullable() handles a wrapped null, and obj()
      // surrounds the fields the input adapter writes with the object's braces.
      OccupationGroupAssignmentInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, __occupationGroupAssignment)
    }
  }
}
