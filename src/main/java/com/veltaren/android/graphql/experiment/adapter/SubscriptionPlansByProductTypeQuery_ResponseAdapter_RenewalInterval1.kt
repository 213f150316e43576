/*
 * Converts the annual pricing option's renewalInterval, a DateIntervalType plus an Int count,
 * between JSON and SubscriptionPlansByProductTypeQuery.RenewalInterval1. The annual adapter
 * supplies the obj() wrapper, so this adapter reads and writes only the two name/value pairs
 * inside an object that is already open.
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

public object SubscriptionPlansByProductTypeQuery_ResponseAdapter_RenewalInterval1 : Adapter<SubscriptionPlansByProductTypeQuery.RenewalInterval1> {
  public val RESPONSE_NAMES: List<String> = listOf("type", "count")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlansByProductTypeQuery.RenewalInterval1 {
    var _type: DateIntervalType? = null
    var _count: Int? = null
    // Each listed key fills its variable. A duplicate key overwrites it, and key order does not
    // matter.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _type = DateIntervalType_ResponseAdapter.fromJson(reader, customScalarAdapters)
        1 -> _count = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A null left in either variable means its key never appeared, and the !! throws a
    // NullPointerException.
    return SubscriptionPlansByProductTypeQuery.RenewalInterval1(
      type = _type!!,
      count = _count!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionPlansByProductTypeQuery.RenewalInterval1,
  ) {
    writer.name("type")
    DateIntervalType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("count")
    IntAdapter.toJson(writer, customScalarAdapters, value.count)
  }
}
