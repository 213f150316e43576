/*
 * Writes the single variable of OccupationUpdateIsManagerMutation, the isManager flag, and throws
 * if asked to read variables.
 */
package com.veltaren.android.graphql.apiplatform.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.veltaren.android.graphql.apiplatform.OccupationUpdateIsManagerMutation

/**
 * isManager is always written.
 */
public object OccupationUpdateIsManagerMutation_VariablesAdapter : Adapter<OccupationUpdateIsManagerMutation> {
  /**
   * Reading variables back is not supported, so any call throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationUpdateIsManagerMutation =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationUpdateIsManagerMutation) {
    serializeVariables(writer, customScalarAdapters, value)
  }

  /**
   * Unlike the Optional variables of the other mutations, isManager goes through the non-null
   * BooleanAdapter. The key is therefore written on every call as true or false, and is never null
   * or left out.
   */
  public fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationUpdateIsManagerMutation) {
    writer.name("isManager")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isManager)
  }
}
