package com.veltaren.android.graphql.experiment

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.veltaren.android.graphql.experiment.adapter.TopicInterestUnassignMutation_ResponseAdapter
import com.veltaren.android.graphql.experiment.adapter.TopicInterestUnassignMutation_VariablesAdapter

/**
 * Leaving topicIds as Optional.Absent omits the variable. The document allows a null list but no
 * null entries.
 */
data class TopicInterestUnassignMutation(
    val topicIds: Optional<List<String>> = Optional.Absent
) : Mutation<TopicInterestUnassignMutation.Data> {
  /**
   * topicInterestUnassign is non-null in Data, so callers need no null check on the list.
   */
  data class Data(
      val topicInterestUnassign: List<TopicInterestUnassign>
  ) : Mutation.Data

  data class TopicInterestUnassign(
      val id: String,
      val name: String,
      val url: String
  )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT


  /**
   * The root object uses the Mutation type, matching the mutation keyword in the document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    TopicInterestUnassignMutation_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): ObjectAdapter<Data> = TopicInterestUnassignMutation_ResponseAdapter.Data.obj(false)

  companion object {
    const val OPERATION_ID: String = "e5f3ee77011d23104c123a46890323e18fb5a48354f1c61a4e565b7c68e46d3f"

    val OPERATION_DOCUMENT: String
      get() = "mutation TopicInterestUnassign(\$topicIds: [ID!]) { topicInterestUnassign(topicIds: \$topicIds) { id name url } }"

    const val OPERATION_NAME: String = "TopicInterestUnassign"
  }
}
