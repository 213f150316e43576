/*
 * Reads and writes the fields of a monthly pricing option. It matches the annual adapter but is
 * built on ListPrice, Trial and RenewalInterval instead of their numbered twins. The PriceOption
 * adapter calls read and write directly once __typename names
 * MonthlySubscriptionPlanPricingOption; fromJson and toJson only delegate to them. Because read
 * consumes keys but no braces, and write emits names and values but no braces, the start and end
 * of the enclosing object are handled by whatever wraps the PriceOption adapter.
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

public object SubscriptionPlansByProductTypeQuery_ResponseAdapter_OnMonthlySubscriptionPlanPricingOption : Adapter<SubscriptionPlansByProductTypeQuery.OnMonthlySubscriptionPlanPricingOption> {
  public val RESPONSE_NAMES: List<String> = listOf("id", "listPrice", "trial", "renewalInterval")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlansByProductTypeQuery.OnMonthlySubscriptionPlanPricingOption = read(reader, customScalarAdapters)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionPlansByProductTypeQuery.OnMonthlySubscriptionPlanPricingOption,
  ) {
    write(writer, customScalarAdapters, value)
  }
  /**
   * Starts from the first key of the rewound price option object. Only id, listPrice, trial and
   * renewalInterval are stored, and a later repeat of a key replaces the earlier value.
   */
  public fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlansByProductTypeQuery.OnMonthlySubscriptionPlanPricingOption {
    var _id: String? = null
    var _listPrice: SubscriptionPlansByProductTypeQuery.ListPrice? = null
    var _trial: SubscriptionPlansByProductTypeQuery.Trial? = null
    var _renewalInterval: SubscriptionPlansByProductTypeQuery.RenewalInterval? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _listPrice = SubscriptionPlansByProductTypeQuery_ResponseAdapter_ListPrice.obj().fromJson(reader, customScalarAdapters)
        // trial is optional. nullable() turns a JSON null into null, and an absent key leaves the
        // initial null; the constructor accepts both.
        2 -> _trial = SubscriptionPlansByProductTypeQuery_ResponseAdapter_Trial.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> _renewalInterval = SubscriptionPlansByProductTypeQuery_ResponseAdapter_RenewalInterval.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without id, listPrice or renewalInterval fails here with a NullPointerException
    // from !!.
    return SubscriptionPlansByProductTypeQuery.OnMonthlySubscriptionPlanPricingOption(
      id = _id!!,
      listPrice = _listPrice!!,
      trial = _trial,
      renewalInterval = _renewalInterval!!
    )
  }

  /**
   * These writes land in the object already opened for the PriceOption, so the four keys follow
   * __typename inside that same JSON object.
   */
  public fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionPlansByProductTypeQuery.OnMonthlySubscriptionPlanPricingOption,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("listPrice")
    SubscriptionPlansByProductTypeQuery_ResponseAdapter_ListPrice.obj().toJson(writer, customScalarAdapters, value.listPrice)
    writer.name("trial")
    SubscriptionPlansByProductTypeQuery_ResponseAdapter_Trial.obj().nullable().toJson(writer, customScalarAdapters, value.trial)
    writer.name("renewalInterval")
    SubscriptionPlansByProductTypeQuery_ResponseAdapter_RenewalInterval.obj().toJson(writer, customScalarAdapters, value.renewalInterval)
  }
}
