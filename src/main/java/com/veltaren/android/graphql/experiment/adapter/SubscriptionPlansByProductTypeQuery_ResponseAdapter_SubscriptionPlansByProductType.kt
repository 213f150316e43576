/*
 * Converts one subscription plan: its id, its product type enum, two URL custom-scalar links and
 * its list of price options. Every field is required, so fromJson collects values in nullable
 * locals as selectName identifies each key, then asserts them all with !! at the end. The
 * priceOptions list is read through a buffered ObjectAdapter around the PriceOption adapter,
 * because that adapter rewinds to re-read each element after it has found the element's
 * __typename.
 */
package com.veltaren.android.graphql.experiment.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.veltaren.android.graphql.experiment.SubscriptionPlansByProductTypeQuery
import com.veltaren.android.graphql.experiment.type.SubscriptionPlanProductType
import com.veltaren.android.graphql.experiment.type.URL
import com.veltaren.android.graphql.experiment.type.adapter.SubscriptionPlanProductType_ResponseAdapter

public object SubscriptionPlansByProductTypeQuery_ResponseAdapter_SubscriptionPlansByProductType : Adapter<SubscriptionPlansByProductTypeQuery.SubscriptionPlansByProductType> {
  public val RESPONSE_NAMES: List<String> = listOf("id", "productType", "urlLearnMore", "urlExpressCheckout", "priceOptions")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlansByProductTypeQuery.SubscriptionPlansByProductType {
    var _id: String? = null
    var _productType: SubscriptionPlanProductType? = null
    var _urlLearnMore: String? = null
    var _urlExpressCheckout: String? = null
    var _priceOptions: List<SubscriptionPlansByProductTypeQuery.PriceOption>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _productType = SubscriptionPlanProductType_ResponseAdapter.fromJson(reader, customScalarAdapters)
        // URL is a custom scalar, so its adapter comes from customScalarAdapters and is typed as
        // String; both link fields use the same lookup.
        2 -> _urlLearnMore = customScalarAdapters.responseAdapterFor<String>(URL.type).fromJson(reader, customScalarAdapters)
        3 -> _urlExpressCheckout = customScalarAdapters.responseAdapterFor<String>(URL.type).fromJson(reader, customScalarAdapters)
        // The boolean passed to ObjectAdapter turns on buffering, which the rewind calls in the
        // PriceOption adapter depend on. Each array element becomes one PriceOption, kept in the
        // array's order.
        4 -> _priceOptions = 
            ObjectAdapter(SubscriptionPlansByProductTypeQuery_ResponseAdapter_PriceOption, true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If any of the five keys is missing, its local stays null and the matching !! throws a
    // NullPointerException. An empty priceOptions array is accepted as an empty list.
    return SubscriptionPlansByProductTypeQuery.SubscriptionPlansByProductType(
      id = _id!!,
      productType = _productType!!,
      urlLearnMore = _urlLearnMore!!,
      urlExpressCheckout = _urlExpressCheckout!!,
      priceOptions = _priceOptions!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionPlansByProductTypeQuery.SubscriptionPlansByProductType,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("productType")
    SubscriptionPlanProductType_ResponseAdapter.toJson(writer, customScalarAdapters, value.productType)
    writer.name("urlLearnMore")
    customScalarAdapters.responseAdapterFor<String>(URL.type).toJson(writer, customScalarAdapters, value.urlLearnMore)
    writer.name("urlExpressCheckout")
    customScalarAdapters.responseAdapterFor<String>(URL.type).toJson(writer, customScalarAdapters, value.urlExpressCheckout)
    writer.name("priceOptions")
    // Each PriceOption is written as one object holding its __typename followed by its fragment's
    // fields.
    ObjectAdapter(SubscriptionPlansByProductTypeQuery_ResponseAdapter_PriceOption, true).list().toJson(writer, customScalarAdapters, value.priceOptions)
  }
}
