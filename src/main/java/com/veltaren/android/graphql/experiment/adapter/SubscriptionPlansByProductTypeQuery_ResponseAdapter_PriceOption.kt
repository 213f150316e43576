/*
 * Decodes and encodes one entry of a plan's priceOptions list, whose concrete GraphQL type is told
 * apart by __typename. fromJson first scans for __typename. Then, for each fragment whose type
 * condition matches, it rewinds the reader and hands the whole object to that fragment adapter's
 * read method. The rewind depends on a buffered reader, which the SubscriptionPlansByProductType
 * adapter arranges by wrapping this adapter in ObjectAdapter with buffering turned on.
 */
package com.veltaren.android.graphql.experiment.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BPossibleTypes
import com.apollographql.apollo3.api.BooleanExpression
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.veltaren.android.graphql.experiment.SubscriptionPlansByProductTypeQuery

public object SubscriptionPlansByProductTypeQuery_ResponseAdapter_PriceOption : Adapter<SubscriptionPlansByProductTypeQuery.PriceOption> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscriptionPlansByProductTypeQuery.PriceOption {
    var _typename: String? = null
    var monthlyPricingOption: SubscriptionPlansByProductTypeQuery.OnMonthlySubscriptionPlanPricingOption? = null
    var annualPricingOption: SubscriptionPlansByProductTypeQuery.OnAnnualSubscriptionPlanPricingOption? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An object without __typename cannot be matched to any fragment, so it is rejected here with
    // an IllegalStateException.
    val __typename = _typename
        ?: throw IllegalStateException("__typename was not found")
    // Each matching fragment re-reads the same object from the start.
    if (BooleanExpression.Element(BPossibleTypes(setOf("MonthlySubscriptionPlanPricingOption"))).evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      monthlyPricingOption = SubscriptionPlansByProductTypeQuery_ResponseAdapter_OnMonthlySubscriptionPlanPricingOption.read(reader, customScalarAdapters)
    }
    if (BooleanExpression.Element(BPossibleTypes(setOf("AnnualSubscriptionPlanPricingOption"))).evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      annualPricingOption = SubscriptionPlansByProductTypeQuery_ResponseAdapter_OnAnnualSubscriptionPlanPricingOption.read(reader, customScalarAdapters)
    }
    // The two type sets share no name, so the returned PriceOption keeps __typename and at most
    // one non-null fragment.
    return SubscriptionPlansByProductTypeQuery.PriceOption(
      __typename,
      monthlyPricingOption,
      annualPricingOption
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubscriptionPlansByProductTypeQuery.PriceOption,
  ) {
    // Writes __typename first, then the matched fragment's fields flattened into the same object.
    // A PriceOption with neither fragment is written as just its __typename.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    value.onMonthlySubscriptionPlanPricingOption?.let { SubscriptionPlansByProductTypeQuery_ResponseAdapter_OnMonthlySubscriptionPlanPricingOption.write(writer, customScalarAdapters, it) }
    value.onAnnualSubscriptionPlanPricingOption?.let { SubscriptionPlansByProductTypeQuery_ResponseAdapter_OnAnnualSubscriptionPlanPricingOption.write(writer, customScalarAdapters, it) }
  }
}
