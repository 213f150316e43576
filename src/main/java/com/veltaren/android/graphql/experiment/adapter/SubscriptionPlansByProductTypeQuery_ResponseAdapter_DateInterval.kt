/*
 * Maps a date interval, a required enum type plus a required Int count, between JSON and
 * SubscriptionPlansByProductTypeQuery.DateInterval. The reader must already be inside the object,
 * because fromJson calls selectName directly; the Trial adapter provides this by wrapping this
 * adapter in obj().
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

public object SubscriptionPlansByProductTypeQuery_ResponseAdapter_DateInterval : Adapter<SubscriptionPlansByProductTypeQuery.DateInterval> {
  public val RESPONSE_NAMES: List<String> = listOf("type", "count")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlansByProductTypeQuery.DateInterval {
    var _type: DateIntervalType? = null
    var _count: Int? = null
    // Keys may arrive in any order: for {"count": 7, "type": ...} selectName yields 1 and then 0,
    // filling both variables before any other result ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _type = DateIntervalType_ResponseAdapter.fromJson(reader, customScalarAdapters)
        1 -> _count = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required. If either key was absent, its variable is still null and !! throws
    // a NullPointerException.
    return SubscriptionPlansByProductTypeQuery.DateInterval(
      type = _type!!,
      count = _count!!
    )
  }

  /**
   * Always writes type before count, whatever order they were read in.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionPlansByProductTypeQuery.DateInterval,
  ) {
    writer.name("type")
    DateIntervalType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("count")
    IntAdapter.toJson(writer, customScalarAdapters, value.count)
  }
}
