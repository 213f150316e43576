/*
 * Reads and writes the fields of an annual pricing option: a required String id, a required
 * listPrice, an optional trial and a required renewalInterval. Once the PriceOption adapter has
 * matched __typename, it calls read and write directly, so these methods work on the fields of an
 * object that is already open and write none of its braces; fromJson and toJson only delegate to
 * them. Nested values go through the ListPrice1, Trial1 and RenewalInterval1 adapters wrapped in
 * obj(), which consume or emit the braces of each nested object.
 */
package com.veltaren.android.graphql.experiment.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.veltaren.android.graphql.experiment.SubscriptionPlansByProductTypeQuery

public object SubscriptionPlansByProductTypeQuery_ResponseAdapter_OnAnnualSubscriptionPlanPricingOption : Adapter<SubscriptionPlansByProductTypeQuery.OnAnnualSubscriptionPlanPricingOption> {
  public val RESPONSE_NAMES: List<String> = listOf("id", "listPrice", "trial", "renewalInterval")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlansByProductTypeQuery.OnAnnualSubscriptionPlanPricingOption = read(reader, customScalarAdapters)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionPlansByProductTypeQuery.OnAnnualSubscriptionPlanPricingOption,
  ) {
    write(writer, customScalarAdapters, value)
  }
  /**
   * Called after the PriceOption adapter rewinds the reader, so it scans the price option object
   * from its first key. No field here receives __typename, since it is not in RESPONSE_NAMES.
   */
  public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlansByProductTypeQuery.OnAnnualSubscriptionPlanPricingOption {
    var _id: String? = null
    var _listPrice: SubscriptionPlansByProductTypeQuery.ListPrice1? = null
    var _trial: SubscriptionPlansByProductTypeQuery.Trial1? = null
    var _renewalInterval: SubscriptionPlansByProductTypeQuery.RenewalInterval1? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _listPrice = SubscriptionPlansByProductTypeQuery_ResponseAdapter_ListPrice1.obj().fromJson(reader, customScalarAdapters)
        // trial is the only nullable field. A JSON null or an absent key leaves it null, and the
        // constructor accepts that.
        2 -> _trial = SubscriptionPlansByProductTypeQuery_ResponseAdapter_Trial1.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> _renewalInterval = SubscriptionPlansByProductTypeQuery_ResponseAdapter_RenewalInterval1.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id, listPrice and renewalInterval must all have been present. Any one of them missing makes
    // its !! throw a NullPointerException.
    return SubscriptionPlansByProductTypeQuery.OnAnnualSubscriptionPlanPricingOption(
      id = _id!!,
      listPrice = _listPrice!!,
      trial = _trial,
      renewalInterval = _renewalInterval!!
    )
  }

  /**
   * Emits the four names in a fixed order and writes trial as JSON null when it is absent, so the
   * output carries the same keys that read accepts.
   */
  public fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionPlansByProductTypeQuery.OnAnnualSubscriptionPlanPricingOption,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("listPrice")
    SubscriptionPlansByProductTypeQuery_ResponseAdapter_ListPrice1.obj().toJson(writer, customScalarAdapters, value.listPrice)
    writer.name("trial")
    SubscriptionPlansByProductTypeQuery_ResponseAdapter_Trial1.obj().nullable().toJson(writer, customScalarAdapters, value.trial)
    writer.name("renewalInterval")
    SubscriptionPlansByProductTypeQuery_ResponseAdapter_RenewalInterval1.obj().toJson(writer, customScalarAdapters, value.renewalInterval)
  }
}
