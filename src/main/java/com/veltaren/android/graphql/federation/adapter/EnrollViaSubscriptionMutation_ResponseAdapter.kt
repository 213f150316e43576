/*
 * Converts the enroll-via-subscription mutation's JSON response to and from its Data model, which
 * holds one nullable boolean. fromJson reads field names against RESPONSE_NAMES until selectName
 * returns anything but 0, and toJson writes that same single field.
 */
package com.veltaren.android.graphql.federation.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.veltaren.android.graphql.main.EnrollViaSubscriptionMutation

object EnrollViaSubscriptionMutation_ResponseAdapter {
  object Data : Adapter<EnrollViaSubscriptionMutation.Data> {
    /**
     * selectName returns an index into this list, so the 0 branch below matches this entry.
     */
    val RESPONSE_NAMES: List<String> = listOf("enrollCourseWithSubscription")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EnrollViaSubscriptionMutation.Data {
      // Stays null when the field is absent or JSON null, so Data then carries null.
      var enrollCourseWithSubscription: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> enrollCourseWithSubscription = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return EnrollViaSubscriptionMutation.Data(
        enrollCourseWithSubscription = enrollCourseWithSubscription
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: EnrollViaSubscriptionMutation.Data
    ) {
      // The name must be written before its value.
      writer.name("enrollCourseWithSubscription")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enrollCourseWithSubscription)
    }
  }
}
