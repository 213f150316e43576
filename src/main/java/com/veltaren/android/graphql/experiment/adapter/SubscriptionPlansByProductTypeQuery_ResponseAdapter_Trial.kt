/*
 * Converts a monthly pricing option's trial, which holds one required dateInterval, between JSON
 * and SubscriptionPlansByProductTypeQuery.Trial. The nested interval goes through the DateInterval
 * adapter wrapped in obj(), which opens and closes that inner object, while this adapter itself
 * starts inside the trial object.
 */
package com.veltaren.android.graphql.experiment.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.veltaren.android.graphql.experiment.SubscriptionPlansByProductTypeQuery

public object SubscriptionPlansByProductTypeQuery_ResponseAdapter_Trial : Adapter<SubscriptionPlansByProductTypeQuery.Trial> {
  public val RESPONSE_NAMES: List<String> = listOf("dateInterval")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlansByProductTypeQuery.Trial {
    var _dateInterval: SubscriptionPlansByProductTypeQuery.DateInterval? = null
    // If the trial object has no dateInterval key, the loop ends with the variable null and the !!
    // below throws. A trial that is null as a whole is caught by the nullable() wrapper in the
    // monthly adapter and never reaches this method.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _dateInterval = SubscriptionPlansByProductTypeQuery_ResponseAdapter_DateInterval.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SubscriptionPlansByProductTypeQuery.Trial(
      dateInterval = _dateInterval!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionPlansByProductTypeQuery.Trial,
  ) {
    writer.name("dateInterval")
    SubscriptionPlansByProductTypeQuery_ResponseAdapter_DateInterval.obj().toJson(writer, customScalarAdapters, value.dateInterval)
  }
}
