/*
 * Has the same shape as DateInterval but is bound to
 * SubscriptionPlansByProductTypeQuery.DateInterval1: an enum type read through
 * DateIntervalType_ResponseAdapter and an Int count, both required. Trial1 wraps this adapter in
 * obj(), so fromJson starts inside the object and toJson writes only the two name/value pairs,
 * leaving the braces to that wrapper.
 */
package com.veltaren.android.graphql.experiment.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.veltaren.android.graphql.experiment.SubscriptionPlansByProductTypeQuery
import com.veltaren.android.graphql.experiment.type.DateIntervalType
import com.veltaren.android.graphql.experiment.type.adapter.DateIntervalType_ResponseAdapter

public object SubscriptionPlansByProductTypeQuery_ResponseAdapter_DateInterval1 : Adapter<SubscriptionPlansByProductTypeQuery.DateInterval1> {
  public val RESPONSE_NAMES: List<String> = listOf("type", "count")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlansByProductTypeQuery.DateInterval1 {
    var _type: DateIntervalType? = null
    var _count: Int? = null
    // The index of each recognised key selects the field to fill. A key that appears twice keeps
    // its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _type = DateIntervalType_ResponseAdapter.fromJson(reader, customScalarAdapters)
        1 -> _count = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response that lacks type or count arrives here with a null and fails at the !! with a
    // NullPointerException.
    return SubscriptionPlansByProductTypeQuery.DateInterval1(
      type = _type!!,
      count = _count!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionPlansByProductTypeQuery.DateInterval1,
  ) {
    writer.name("type")
    DateIntervalType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("count")
    IntAdapter.toJson(writer, customScalarAdapters, value.count)
  }
}
