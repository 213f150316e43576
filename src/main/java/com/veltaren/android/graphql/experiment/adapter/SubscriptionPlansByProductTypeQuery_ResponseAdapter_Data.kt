/*
 * Converts the top-level response object of the subscription-plans query to and from JSON, holding
 * a single list under subscriptionPlansByProductType. Each list element goes to the
 * SubscriptionPlansByProductType adapter wrapped in obj(), which opens and closes that element's
 * JSON object, and in list(), which walks the array element by element.
 */
package com.veltaren.android.graphql.experiment.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.veltaren.android.graphql.experiment.SubscriptionPlansByProductTypeQuery

public object SubscriptionPlansByProductTypeQuery_ResponseAdapter_Data : Adapter<SubscriptionPlansByProductTypeQuery.Data> {
  public val RESPONSE_NAMES: List<String> = listOf("subscriptionPlansByProductType")

  /**
   * Reads keys until selectName stops reporting a listed one. A repeated key overwrites the
   * earlier value, and a missing key leaves the variable null, so the !! on return throws a
   * NullPointerException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlansByProductTypeQuery.Data {
    var _subscriptionPlansByProductType: List<SubscriptionPlansByProductTypeQuery.SubscriptionPlansByProductType>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _subscriptionPlansByProductType = 
            SubscriptionPlansByProductTypeQuery_ResponseAdapter_SubscriptionPlansByProductType.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SubscriptionPlansByProductTypeQuery.Data(
      subscriptionPlansByProductType = _subscriptionPlansByProductType!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionPlansByProductTypeQuery.Data,
  ) {
    writer.name("subscriptionPlansByProductType")
    SubscriptionPlansByProductTypeQuery_ResponseAdapter_SubscriptionPlansByProductType.obj().list().toJson(writer, customScalarAdapters, value.subscriptionPlansByProductType)
  }
}
