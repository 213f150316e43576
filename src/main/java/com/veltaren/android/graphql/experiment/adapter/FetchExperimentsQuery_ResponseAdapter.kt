/*
 * Reads and writes the answer to the experiments query: the top-level data holds a list of
 * per-feature assignments, and the nested adapter reads each one. Every fromJson loops over the
 * object's keys with selectName, stores each known field in a local, and builds the result once
 * the loop ends, so keys may arrive in any order. Required fields are checked only at that final
 * step, with !!.
 */
package com.veltaren.android.graphql.experiment.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.veltaren.android.graphql.experiment.FetchExperimentsQuery

/**
 * Reads the feature variant of each code; configuration is any JSON value.
 */
public object FetchExperimentsQuery_ResponseAdapter {
  public object Data : Adapter<FetchExperimentsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("featureVariantAssignmentsByCodeAndAttributes")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchExperimentsQuery.Data {
      var _featureVariantAssignmentsByCodeAndAttributes: List<FetchExperimentsQuery.FeatureVariantAssignmentsByCodeAndAttribute>? = null
      while (true) {
        // selectName yields the index of the matched name in RESPONSE_NAMES. Any other result ends
        // the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads the braces around each entry and list() reads the surrounding array. The
          // list has no nullable() wrapper.
          0 -> _featureVariantAssignmentsByCodeAndAttributes = FeatureVariantAssignmentsByCodeAndAttribute.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key never appeared, !! throws NullPointerException rather than returning an empty
      // list.
      return FetchExperimentsQuery.Data(
        featureVariantAssignmentsByCodeAndAttributes = _featureVariantAssignmentsByCodeAndAttributes!!
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: FetchExperimentsQuery.Data) {
      writer.name("featureVariantAssignmentsByCodeAndAttributes")
      FeatureVariantAssignmentsByCodeAndAttribute.obj().list().toJson(writer, customScalarAdapters, value.featureVariantAssignmentsByCodeAndAttributes)
    }
  }

  public object FeatureVariantAssignmentsByCodeAndAttribute : Adapter<FetchExperimentsQuery.FeatureVariantAssignmentsByCodeAndAttribute> {
    public val RESPONSE_NAMES: List<String> = listOf("featureCode", "configuration", "isInExperiment")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchExperimentsQuery.FeatureVariantAssignmentsByCodeAndAttribute {
      var _featureCode: String? = null
      var _configuration: Any? = null
      var _isInExperiment: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _featureCode = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _configuration = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isInExperiment = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only featureCode is required; a missing isInExperiment stays null. A repeated key keeps
      // its last value, since each match overwrites the local.
      return FetchExperimentsQuery.FeatureVariantAssignmentsByCodeAndAttribute(
        featureCode = _featureCode!!,
        configuration = _configuration,
        isInExperiment = _isInExperiment
      )
    }

    /**
     * Writes all three keys in a fixed order. Null fields are written as an explicit null rather
     * than left out, so featureCode "x", configuration null and isInExperiment true give
     * "featureCode":"x","configuration":null,"isInExperiment":true.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: FetchExperimentsQuery.FeatureVariantAssignmentsByCodeAndAttribute) {
      writer.name("featureCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.featureCode)
      writer.name("configuration")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.configuration)
      writer.name("isInExperiment")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isInExperiment)
    }
  }
}
