/*
 * Converts between JSON and the mutation's Data, which has a single field,
 * enrollCourseWithSubscription. fromJson matches field names against RESPONSE_NAMES and reads the
 * value by index. toJson writes that field back out under the same name.
 */
package com.veltaren.android.graphql.main.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.veltaren.android.graphql.main.EnrollViaSubscriptionMutation

object EnrollViaSubscriptionMutation_ResponseAdapter {
  object Data : Adapter<EnrollViaSubscriptionMutation.Data> {
    /**
     * selectName returns a position in this list, so index 0 in fromJson depends on this order.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "enrollCourseWithSubscription"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        EnrollViaSubscriptionMutation.Data {
      // Starts as null, so if the field never appears, the result has a null value.
      var _enrollCourseWithSubscription: Boolean? = null
      loop@ while (true) {
        // Any index other than 0 ends the loop and returns whatever has been read so far.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Accepts true, false or JSON null, so a missing value and an explicit null both end up
          // as null.
          0 -> _enrollCourseWithSubscription = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return EnrollViaSubscriptionMutation.Data(
        enrollCourseWithSubscription = _enrollCourseWithSubscription
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: EnrollViaSubscriptionMutation.Data
    ) {
      // The name has to be written before its value, and a null Boolean is written as JSON null.
      writer.name("enrollCourseWithSubscription")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enrollCourseWithSubscription)
    }
  }
}
