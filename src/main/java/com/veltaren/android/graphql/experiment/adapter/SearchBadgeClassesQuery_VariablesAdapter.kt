/*
 * Writes the variables of the badge-class search as JSON and refuses to read them. toJson
 * delegates to serializeVariables. It adds keys to an object the caller has opened, in the fixed
 * order query, issuerIds, certificationAreaIds, page, size.
 */
package com.veltaren.android.graphql.experiment.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present
import com.veltaren.android.graphql.experiment.SearchBadgeClassesQuery

/**
 * Absent optionals are left out; query and size are always written.
 */
public object SearchBadgeClassesQuery_VariablesAdapter : Adapter<SearchBadgeClassesQuery> {
  /**
   * Every read throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchBadgeClassesQuery =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SearchBadgeClassesQuery) {
    serializeVariables(writer, customScalarAdapters, value)
  }

  public fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SearchBadgeClassesQuery) {
    writer.name("query")
    StringAdapter.toJson(writer, customScalarAdapters, value.query)
    val __issuerIds = value.issuerIds
    // Only Present values produce a key. present() unwraps the Optional and writes the list as a
    // JSON array.
    if (__issuerIds is Optional.Present) {
      writer.name("issuerIds")
      StringAdapter.list().present().toJson(writer, customScalarAdapters, __issuerIds)
    }
    val __certificationAreaIds = value.certificationAreaIds
    if (__certificationAreaIds is Optional.Present) {
      writer.name("certificationAreaIds")
      StringAdapter.list().present().toJson(writer, customScalarAdapters, __certificationAreaIds)
    }
    val __page = value.page
    // With page Absent, query "math" and size 20, the output is "query":"math","size":20. With
    // page Present(3), "page":3 sits between the id lists and size.
    if (__page is Optional.Present) {
      writer.name("page")
      IntAdapter.present().toJson(writer, customScalarAdapters, __page)
    }
    writer.name("size")
    IntAdapter.toJson(writer, customScalarAdapters, value.size)
  }
}
