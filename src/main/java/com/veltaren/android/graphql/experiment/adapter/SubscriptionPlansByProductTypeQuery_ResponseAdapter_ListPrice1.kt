/*
 * Converts the annual pricing option's listPrice, an amount and a currency, between JSON and
 * SubscriptionPlansByProductTypeQuery.ListPrice1. The amount uses whatever String adapter
 * customScalarAdapters holds for the Decimal scalar, and the currency uses the CurrencyCode enum
 * adapter. Both sit inside nullable(), so either may be JSON null, and the reader is expected to
 * be inside the object already.
 */
package com.veltaren.android.graphql.experiment.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.veltaren.android.graphql.experiment.SubscriptionPlansByProductTypeQuery
import com.veltaren.android.graphql.experiment.type.CurrencyCode
import com.veltaren.android.graphql.experiment.type.Decimal
import com.veltaren.android.graphql.experiment.type.adapter.CurrencyCode_ResponseAdapter

public object SubscriptionPlansByProductTypeQuery_ResponseAdapter_ListPrice1 : Adapter<SubscriptionPlansByProductTypeQuery.ListPrice1> {
  public val RESPONSE_NAMES: List<String> = listOf("amount", "currency")

  /**
   * For {"amount": null}, amount stays null and currency is never assigned, so both properties
   * come back null without an error.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlansByProductTypeQuery.ListPrice1 {
    var _amount: String? = null
    var _currency: CurrencyCode? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _amount = customScalarAdapters.responseAdapterFor<String>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
        1 -> _currency = CurrencyCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SubscriptionPlansByProductTypeQuery.ListPrice1(
      amount = _amount,
      currency = _currency
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionPlansByProductTypeQuery.ListPrice1,
  ) {
    // The Decimal adapter is looked up from the customScalarAdapters passed to each call, both on
    // reading and on writing.
    writer.name("amount")
    customScalarAdapters.responseAdapterFor<String>(Decimal.type).nullable().toJson(writer, customScalarAdapters, value.amount)
    writer.name("currency")
    CurrencyCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.currency)
  }
}
