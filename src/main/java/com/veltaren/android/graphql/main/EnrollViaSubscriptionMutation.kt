/*
 * Describes one GraphQL mutation that calls enrollCourseWithSubscription for a single courseId and
 * reads back a nullable Boolean. The Apollo runtime writes courseId through serializeVariables,
 * sends the document or its id, and parses the reply with the adapter that adapter() returns.
 */
package com.veltaren.android.graphql.main

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.veltaren.android.graphql.main.adapter.EnrollViaSubscriptionMutation_ResponseAdapter
import com.veltaren.android.graphql.main.adapter.EnrollViaSubscriptionMutation_VariablesAdapter

/**
 * As a data class, equality and hashing depend only on courseId, so two instances with the same id
 * are equal.
 */
data class EnrollViaSubscriptionMutation(
  val courseId: String
) : Mutation<EnrollViaSubscriptionMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT


  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter receives this instance and takes courseId from it.
    EnrollViaSubscriptionMutation_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so it can read and write the response's JSON object.
   */
  override fun adapter(): ObjectAdapter<Data> = EnrollViaSubscriptionMutation_ResponseAdapter.Data.obj()

  data class Data(
    val enrollCourseWithSubscription: Boolean?
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "30652cd5ad2be4fa2bd632614ddf90284f9b085e3d5a361fcd89c1e9fbbffc43"
    /**
     * The escaped dollar signs keep a literal $courseId in the text rather than a Kotlin template,
     * and ID! requires a non-null value, which the non-null courseId always supplies.
     */
    val OPERATION_DOCUMENT: String = "mutation EnrollViaSubscription(\$courseId: ID!) { enrollCourseWithSubscription(courseId: \$courseId) }"
    val OPERATION_NAME: String = "EnrollViaSubscription"
  }
}
