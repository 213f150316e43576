/*
 * Defines a GraphQL query with no variables that fetches subscription plans of product type
 * CONSUMERSUBSCRIPTION, which is fixed in the document text. Each plan carries its id, type, two
 * URLs and a list of price options. Price options are polymorphic: each keeps __typename plus one
 * nullable field per fragment (monthly or annual). Each fragment has its own set of classes with
 * the same shape, which is why numbered copies such as ListPrice1 exist. With no variables,
 * serializeVariables writes nothing, and equality depends only on the class.
 */
package com.veltaren.android.graphql.experiment

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.veltaren.android.graphql.experiment.adapter.SubscriptionPlansByProductTypeQuery_ResponseAdapter_Data
import com.veltaren.android.graphql.experiment.type.CurrencyCode
import com.veltaren.android.graphql.experiment.type.DateIntervalType
import com.veltaren.android.graphql.experiment.type.SubscriptionPlanProductType

/**
 * This is a plain class rather than a data class because it has no properties, so equals and
 * hashCode are overridden at the end.
 */
class SubscriptionPlansByProductTypeQuery : Query<SubscriptionPlansByProductTypeQuery.Data> {
  companion object
  data class Data(
    val subscriptionPlansByProductType: List<SubscriptionPlansByProductType>
  ) : Query.Data

  data class SubscriptionPlansByProductType(
    val id: String,
    val productType: SubscriptionPlanProductType,
    val urlLearnMore: String,
    val urlExpressCheckout: String,
    val priceOptions: List<PriceOption>
  )

  /**
   * Both fragment fields are nullable, so a price option whose type matches neither fragment has
   * both fields set to null.
   */
  data class PriceOption(
    val __typename: String,
    val onMonthlySubscriptionPlanPricingOption: OnMonthlySubscriptionPlanPricingOption?,
    val onAnnualSubscriptionPlanPricingOption: OnAnnualSubscriptionPlanPricingOption?
  )

  data class OnMonthlySubscriptionPlanPricingOption(
    val id: String,
    val listPrice: ListPrice,
    val trial: Trial?,
    val renewalInterval: RenewalInterval
  )

  /**
   * The amount arrives as a nullable string rather than a number, and the currency may be absent.
   */
  data class ListPrice(
    val amount: String?,
    val currency: CurrencyCode?
  )

  data class Trial(
    val dateInterval: DateInterval
  )

  /**
   * The interval length is count units of the given type.
   */
  data class DateInterval(
    val type: DateIntervalType,
    val count: Int
  )

  data class RenewalInterval(
    val type: DateIntervalType,
    val count: Int
  )

  /**
   * The annual branch has the same fields as the monthly branch but uses its own numbered classes.
   */
  data class OnAnnualSubscriptionPlanPricingOption(
    val id: String,
    val listPrice: ListPrice1,
    val trial: Trial1?,
    val renewalInterval: RenewalInterval1
  )

  data class ListPrice1(
    val amount: String?,
    val currency: CurrencyCode?
  )

  data class Trial1(
    val dateInterval: DateInterval1
  )

  data class DateInterval1(
    val type: DateIntervalType,
    val count: Int
  )

  data class RenewalInterval1(
    val type: DateIntervalType,
    val count: Int
  )

  override fun id(): String = "a434376047aa35c7a8d2d49e4ce66a5ccf1891dfe1ee076282f54901ad3e4ad0"

  /**
   * The product type is a literal in the document, so callers cannot request any other type
   * through this class.
   */
  override fun document(): String = "query subscriptionPlansByProductType { subscriptionPlansByProductType(productType: CONSUMERSUBSCRIPTION) { id productType urlLearnMore urlExpressCheckout priceOptions { __typename ... on MonthlySubscriptionPlanPricingOption { id listPrice { amount currency } trial { dateInterval { type count } } renewalInterval { type count } } ... on AnnualSubscriptionPlanPricingOption { id listPrice { amount currency } trial { dateInterval { type count } } renewalInterval { type count } } } } }"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun name(): String = "subscriptionPlansByProductType"

  /**
   * The body is empty because the query declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): ObjectAdapter<Data> =
      SubscriptionPlansByProductTypeQuery_ResponseAdapter_Data.obj()

  /**
   * All instances are interchangeable because the class holds no state.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  /**
   * Every instance returns the same hash, which keeps hashCode consistent with the class-only
   * equals.
   */
  override fun hashCode(): Int = this::class.hashCode()
}
