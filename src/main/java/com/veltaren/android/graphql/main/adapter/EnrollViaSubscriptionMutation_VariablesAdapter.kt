/*
 * Serialises the enrollment mutation's variables to JSON, and the adapter only writes. toJson
 * hands off to serializeVariables, which emits the courseId name and value but opens no object, so
 * the caller must already be inside one.
 */
package com.veltaren.android.graphql.main.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.veltaren.android.graphql.main.EnrollViaSubscriptionMutation

/**
 * courseId is always written.
 */
public object EnrollViaSubscriptionMutation_VariablesAdapter : Adapter<EnrollViaSubscriptionMutation> {
  /**
   * Variables are never parsed back, so any read throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnrollViaSubscriptionMutation =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: EnrollViaSubscriptionMutation) {
    serializeVariables(writer, customScalarAdapters, value)
  }

  public fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: EnrollViaSubscriptionMutation) {
    writer.name("courseId")
    StringAdapter.toJson(writer, customScalarAdapters, value.courseId)
  }
}
