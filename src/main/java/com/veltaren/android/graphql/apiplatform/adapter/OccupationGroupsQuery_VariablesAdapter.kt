/*
 * Writes the variables of OccupationGroupsQuery, of which there is only ids, a nullable list of
 * strings wrapped in an Optional. toJson forwards to serializeVariables, and fromJson throws
 * because the variables are never read from JSON.
 */
package com.veltaren.android.graphql.apiplatform.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.veltaren.android.graphql.apiplatform.OccupationGroupsQuery

/**
 * Writes ids only when it is present.
 */
public object OccupationGroupsQuery_VariablesAdapter : Adapter<OccupationGroupsQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationGroupsQuery =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationGroupsQuery) {
    serializeVariables(writer, customScalarAdapters, value)
  }

  /**
   * Absent leaves the ids key out of the request, Present(null) writes "ids": null, and
   * Present(listOf("a","b")) writes "ids": ["a","b"], with each element going through
   * StringAdapter.
   */
  public fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationGroupsQuery) {
    val __ids = value.ids
    if (__ids is Optional.Present) {
      writer.name("ids")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, __ids)
    }
  }
}
