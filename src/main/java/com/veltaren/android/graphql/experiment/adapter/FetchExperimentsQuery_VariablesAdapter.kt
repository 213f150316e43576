/*
 * Writes the variables of the experiments query as JSON and refuses to read them. toJson only
 * delegates to serializeVariables, which adds its key to an object the caller has opened.
 */
package com.veltaren.android.graphql.experiment.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.veltaren.android.graphql.experiment.FetchExperimentsQuery

/**
 * featureCodes is always written.
 */
public object FetchExperimentsQuery_VariablesAdapter : Adapter<FetchExperimentsQuery> {
  /**
   * Every read throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchExperimentsQuery =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: FetchExperimentsQuery) {
    serializeVariables(writer, customScalarAdapters, value)
  }

  public fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: FetchExperimentsQuery) {
    writer.name("featureCodes")
    // Each code is written as a string in list order, so codes "a" and "b" give "featureCodes":
    // ["a","b"], and an empty list gives [].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.featureCodes)
  }
}
