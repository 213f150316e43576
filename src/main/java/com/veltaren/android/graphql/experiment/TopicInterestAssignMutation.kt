package com.veltaren.android.graphql.experiment

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.veltaren.android.graphql.experiment.adapter.TopicInterestAssignMutation_ResponseAdapter
import com.veltaren.android.graphql.experiment.adapter.TopicInterestAssignMutation_VariablesAdapter

/**
 * topicIds defaults to Optional.Absent, so the variable can be omitted. The document declares it
 * as a nullable list whose entries must not be null.
 */
data class TopicInterestAssignMutation(
    val topicIds: Optional<List<String>> = Optional.Absent
) : Mutation<TopicInterestAssignMutation.Data> {
  /**
   * The reply list is declared non-null, so a decoded Data always holds one.
   */
  data class Data(
      val topicInterestAssign: List<TopicInterestAssign>
  ) : Mutation.Data

  data class TopicInterestAssign(
      val id: String,
      val name: String,
      val url: String
  )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT


  /**
   * The root object is typed Mutation rather than Query, matching the operation kind in the
   * document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    TopicInterestAssignMutation_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): ObjectAdapter<Data> = TopicInterestAssignMutation_ResponseAdapter.Data.obj(false)

  companion object {
    const val OPERATION_ID: String = "f47246f564d6eea40f2fb437b74e098d0ece9c2cd3e4dbdc7f3122c1a96842f4"

    val OPERATION_DOCUMENT: String
      get() = "mutation TopicInterestAssign(\$topicIds: [ID!]) { topicInterestAssign(topicIds: \$topicIds) { id name url } }"

    const val OPERATION_NAME: String = "TopicInterestAssign"
  }
}
