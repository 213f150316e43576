/*
 * Converts SubscriptionPlanEnrollmentStatusV2 to and from a JSON string;
 * UserSubscriptionsQuery_ResponseAdapter uses it, without a nullable() wrapper, for each
 * enrollment's required status.
 */
package com.veltaren.android.graphql.main.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.veltaren.android.graphql.main.type.SubscriptionPlanEnrollmentStatusV2

public object SubscriptionPlanEnrollmentStatusV2_ResponseAdapter : Adapter<SubscriptionPlanEnrollmentStatusV2> {
  /**
   * A status outside ACTIVE, CANCELED and EXPIRED, say "PAUSED", reads as UNKNOWN__ instead of
   * failing; a null string fails at the !!.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlanEnrollmentStatusV2 =
      SubscriptionPlanEnrollmentStatusV2.safeValueOf(reader.nextString()!!)

  public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SubscriptionPlanEnrollmentStatusV2) {
    writer.value(value.rawValue)
  }
}
