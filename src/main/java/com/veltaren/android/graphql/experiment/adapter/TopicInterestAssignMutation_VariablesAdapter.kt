/*
 * Writes the variables of the topic-interest assignment mutation as JSON and refuses to read them.
 * toJson delegates to serializeVariables, which adds its key to an object the caller has opened.
 */
package com.veltaren.android.graphql.experiment.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present
import com.veltaren.android.graphql.experiment.TopicInterestAssignMutation

/**
 * Writes the topic ids only when present.
 */
public object TopicInterestAssignMutation_VariablesAdapter : Adapter<TopicInterestAssignMutation> {
  /**
   * Every read throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TopicInterestAssignMutation =
      throw IllegalStateException("Input type used in output position")

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: TopicInterestAssignMutation) {
    serializeVariables(writer, customScalarAdapters, value)
  }

  public fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: TopicInterestAssignMutation) {
    val __topicIds = value.topicIds
    // With topicIds Absent nothing is written and the variables object stays empty.
    // Present(listOf("t1","t2")) writes "topicIds": ["t1","t2"] once present() unwraps the
    // Optional.
    if (__topicIds is Optional.Present) {
      writer.name("topicIds")
      StringAdapter.list().present().toJson(writer, customScalarAdapters, __topicIds)
    }
  }
}
