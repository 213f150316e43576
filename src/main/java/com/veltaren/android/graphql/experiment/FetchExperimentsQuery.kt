/*
 * Defines a GraphQL query that, for a given list of feature codes, returns one assignment entry
 * per feature with its code, an untyped configuration value and a nullable isInExperiment flag.
 * The Apollo runtime calls serializeVariables to write featureCodes through the variables adapter,
 * sends the operation, then decodes the reply into Data through the response adapter. As a data
 * class, two queries with equal featureCodes compare equal.
 */
package com.veltaren.android.graphql.experiment

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.veltaren.android.graphql.experiment.adapter.FetchExperimentsQuery_ResponseAdapter
import com.veltaren.android.graphql.experiment.adapter.FetchExperimentsQuery_VariablesAdapter

data class FetchExperimentsQuery(
  val featureCodes: List<String>
) : Query<FetchExperimentsQuery.Data> {
  companion object
  data class Data(
    val featureVariantAssignmentsByCodeAndAttributes: List<FeatureVariantAssignmentsByCodeAndAttribute>
  ) : Query.Data

  /**
   * configuration is typed Any?, so it can hold whatever JSON value the response adapter produces,
   * and callers must cast it themselves.
   */
  data class FeatureVariantAssignmentsByCodeAndAttribute(
    val featureCode: String,
    val configuration: Any?,
    val isInExperiment: Boolean?
  )

  override fun id(): String = "9a7246d21153bcc84210e13627061da5e2abd54aa944140b231952919f0ad372"

  /**
   * The dollar signs are escaped so that Kotlin does not treat $featureCodes as a string template;
   * the query requires a non-null list of non-null strings.
   */
  override fun document(): String = "query FetchExperiments(\$featureCodes: [String!]!) { featureVariantAssignmentsByCodeAndAttributes(featureCodes: \$featureCodes) { featureCode configuration isInExperiment } }"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun name(): String = "FetchExperiments"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter writes the featureCodes list from this instance.
    FetchExperimentsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so it reads a whole JSON object.
   */
  override fun adapter(): ObjectAdapter<Data> = FetchExperimentsQuery_ResponseAdapter.Data.obj()
}
