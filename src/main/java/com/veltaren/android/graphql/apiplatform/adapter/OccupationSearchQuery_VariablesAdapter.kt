/*
 * Writes the occupation search query's variables as JSON fields for a request and refuses to read
 * them back. toJson hands off to serializeVariables, which always writes page and pageSize and
 * writes query and filters only when they are Optional.Present.
 */
package com.veltaren.android.graphql.apiplatform.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.veltaren.android.graphql.apiplatform.OccupationSearchQuery
import com.veltaren.android.graphql.apiplatform.type.adapter.OccupationSearchFilters_InputAdapter

public object OccupationSearchQuery_VariablesAdapter: Adapter<OccupationSearchQuery> {
  /**
   * Reading variables is not supported, so this throws IllegalStateException on any input.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OccupationSearchQuery = throw IllegalStateException("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OccupationSearchQuery,
  ) {
    serializeVariables(writer, customScalarAdapters, value)
  }

  public fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OccupationSearchQuery,
  ) {
    val __query = value.query
    // An absent Optional leaves the key out of the JSON entirely, while Present(null) writes the
    // key with a JSON null through NullableStringAdapter.
    if(__query is Optional.Present) {
      writer.name("query")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, __query)
    }
    writer.name("page")
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
    writer.name("pageSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
    val __filters = value.filters
    if(__filters is Optional.Present) {
      writer.name("filters")
      // present() unwraps the Present value, nullable() allows a null filters object, and obj()
      // adds the braces around the fields written by OccupationSearchFilters_InputAdapter.
      OccupationSearchFilters_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, __filters)
    }
  }
}
