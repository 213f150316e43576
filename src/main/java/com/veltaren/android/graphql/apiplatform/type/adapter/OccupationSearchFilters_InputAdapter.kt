/*
 * Turns OccupationSearchFilters into JSON for a search request and refuses to read them back.
 * toJson writes into an object the caller has opened, and the Optional state of the field decides
 * whether its key appears at all.
 */
package com.veltaren.android.graphql.apiplatform.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.veltaren.android.graphql.apiplatform.type.OccupationSearchFilters

/**
 * Writes the group ids only when present.
 */
public object OccupationSearchFilters_InputAdapter : Adapter<OccupationSearchFilters> {
  /**
   * Every read throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OccupationSearchFilters =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: OccupationSearchFilters) {
    val __groupIds = value.groupIds
    // Absent writes nothing, so the object can stay empty. Present(null) writes "groupIds": null
    // through nullable(). Present(listOf("a", "b")) writes "groupIds": ["a", "b"].
    if (__groupIds is Optional.Present) {
      writer.name("groupIds")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, __groupIds)
    }
  }
}
