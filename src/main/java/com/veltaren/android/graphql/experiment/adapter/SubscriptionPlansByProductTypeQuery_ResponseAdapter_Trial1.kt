/*
 * Converts the annual pricing option's trial to and from JSON. It carries a single required
 * dateInterval, which the DateInterval1 adapter decodes inside an obj() wrapper, while this
 * adapter starts reading inside the trial object.
 */
package com.veltaren.android.graphql.experiment.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.veltaren.android.graphql.experiment.SubscriptionPlansByProductTypeQuery

public object SubscriptionPlansByProductTypeQuery_ResponseAdapter_Trial1 : Adapter<SubscriptionPlansByProductTypeQuery.Trial1> {
  public val RESPONSE_NAMES: List<String> = listOf("dateInterval")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlansByProductTypeQuery.Trial1 {
    var _dateInterval: SubscriptionPlansByProductTypeQuery.DateInterval1? = null
    // An absent dateInterval leaves the variable null, so the !! below throws a
    // NullPointerException. A trial that is JSON null is handled by the annual adapter's
    // nullable() wrapper before this method runs.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _dateInterval = SubscriptionPlansByProductTypeQuery_ResponseAdapter_DateInterval1.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SubscriptionPlansByProductTypeQuery.Trial1(
      dateInterval = _dateInterval!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionPlansByProductTypeQuery.Trial1,
  ) {
    // Writes only the dateInterval name and its nested object. The trial's own braces come from
    // the obj() wrapper that the annual adapter applies.
    writer.name("dateInterval")
    SubscriptionPlansByProductTypeQuery_ResponseAdapter_DateInterval1.obj().toJson(writer, customScalarAdapters, value.dateInterval)
  }
}
