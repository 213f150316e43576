/*
 * Maps the experiment package's SubscriptionPlanProductType to and from a JSON string; it is a
 * separate type from the main package's enum of the same name, and each adapter takes only its own
 * package's type.
 */
package com.veltaren.android.graphql.experiment.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.veltaren.android.graphql.experiment.type.SubscriptionPlanProductType

public object SubscriptionPlanProductType_ResponseAdapter : Adapter<SubscriptionPlanProductType> {
  /**
   * Any string other than "CONSUMERSUBSCRIPTION" reads as UNKNOWN__; a null read fails at the !!.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlanProductType =
      SubscriptionPlanProductType.safeValueOf(reader.nextString()!!)

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SubscriptionPlanProductType) {
    writer.value(value.rawValue)
  }
}
