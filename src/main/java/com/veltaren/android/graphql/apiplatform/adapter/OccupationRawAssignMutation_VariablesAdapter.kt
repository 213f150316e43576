/*
 * Serializes the single variable of OccupationRawAssignMutation, occupationAssignment, for the
 * request; reading variables is not supported. toJson forwards to serializeVariables, which writes
 * the key only for Optional.Present. OccupationRawAssignmentInput_InputAdapter writes the input
 * object's contents.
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
import com.veltaren.android.graphql.apiplatform.OccupationRawAssignMutation
import com.veltaren.android.graphql.apiplatform.type.adapter.OccupationRawAssignmentInput_InputAdapter

/**
 * Writes the assignment only when it is present.
 */
public object OccupationRawAssignMutation_VariablesAdapter : Adapter<OccupationRawAssignMutation> {
  /**
   * The adapter exists only to write variables, so fromJson throws IllegalStateException on any
   * call.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationRawAssignMutation =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationRawAssignMutation) {
    serializeVariables(writer, customScalarAdapters, value)
  }

  /**
   * Writes a name into an object the caller has already opened. For Present(input) the key is
   * followed by the input object, for Present(null) it is followed by a JSON null, and for Absent
   * neither appears.
   */
  public fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationRawAssignMutation) {
    val __occupationAssignment = value.occupationAssignment
    if (__occupationAssignment is Optional.Present) {
      writer.name("occupationAssignment")
      // The wrappers work from the outside in: present() takes the value out of Optional.Present,
      // nullable() lets a null through as JSON null, and obj() wraps the input adapter's fields in
      // braces.
      OccupationRawAssignmentInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, __occupationAssignment)
    }
  }
}
