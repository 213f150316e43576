/*
 * Converts a price, made of an amount and a currency, between JSON and
 * SubscriptionPlansByProductTypeQuery.ListPrice; the monthly pricing option adapter reads its
 * listPrice through it. The amount is the Decimal custom scalar, fetched from customScalarAdapters
 * as a String adapter. The currency goes through the CurrencyCode enum adapter. Both are wrapped
 * in nullable(), so a JSON null becomes a Kotlin null.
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

public object SubscriptionPlansByProductTypeQuery_ResponseAdapter_ListPrice : Adapter<SubscriptionPlansByProductTypeQuery.ListPrice> {
  public val RESPONSE_NAMES: List<String> = listOf("amount", "currency")

  /**
   * Nothing is asserted with !! here. A missing or null amount or currency gives a ListPrice with
   * that property null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlansByProductTypeQuery.ListPrice {
    var _amount: String? = null
    var _currency: CurrencyCode? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _amount = customScalarAdapters.responseAdapterFor<String>(Decimal.type).nullable().fromJson(reader, customScalarAdapters)
        1 -> _currency = CurrencyCode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SubscriptionPlansByProductTypeQuery.ListPrice(
      amount = _amount,
      currency = _currency
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionPlansByProductTypeQuery.ListPrice,
  ) {
    // Null properties are written back as JSON null by the nullable() wrappers rather than left
    // out, because writer.name is called for both keys unconditionally.
    writer.name("amount")
    customScalarAdapters.responseAdapterFor<String>(Decimal.type).nullable().toJson(writer, customScalarAdapters, value.amount)
    writer.name("currency")
    CurrencyCode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.currency)
  }
}
