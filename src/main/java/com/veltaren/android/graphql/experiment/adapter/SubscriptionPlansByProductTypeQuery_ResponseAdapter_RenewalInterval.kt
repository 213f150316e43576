/*
 * Converts the renewal interval of a monthly pricing option, an enum type plus an Int count,
 * between JSON and SubscriptionPlansByProductTypeQuery.RenewalInterval. The monthly pricing option
 * adapter wraps it in obj(), which handles the object's braces, so fromJson starts at the first
 * key and toJson writes only the two fields.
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

public object SubscriptionPlansByProductTypeQuery_ResponseAdapter_RenewalInterval : Adapter<SubscriptionPlansByProductTypeQuery.RenewalInterval> {
  public val RESPONSE_NAMES: List<String> = listOf("type", "count")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlansByProductTypeQuery.RenewalInterval {
    var _type: DateIntervalType? = null
    var _count: Int? = null
    // For {"type": ..., "count": 12}, selectName yields 0 and then 1. When it next reports
    // anything else, the loop stops with both values set.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _type = DateIntervalType_ResponseAdapter.fromJson(reader, customScalarAdapters)
        1 -> _count = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Neither field may be missing. An absent key leaves its variable null, and the !! throws a
    // NullPointerException.
    return SubscriptionPlansByProductTypeQuery.RenewalInterval(
      type = _type!!,
      count = _count!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionPlansByProductTypeQuery.RenewalInterval,
  ) {
    writer.name("type")
    DateIntervalType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("count")
    IntAdapter.toJson(writer, customScalarAdapters, value.count)
  }
}
