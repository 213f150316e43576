/*
 * Describes a GraphQL query with no variables that fetches the current user and that user's
 * subscription plan enrollments. The nested classes follow the selection set in
 * OPERATION_DOCUMENT: Data holds Me, Me holds a list of enrollments, each enrollment holds a Plan,
 * and each Plan holds its product type and a list of Items. Because there are no variables,
 * serializeVariables writes nothing, and equality depends only on the class.
 */
package com.veltaren.android.graphql.main

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.veltaren.android.graphql.main.adapter.UserSubscriptionsQuery_ResponseAdapter
import com.veltaren.android.graphql.main.type.SubscriptionPlanEnrollmentStatusV2
import com.veltaren.android.graphql.main.type.SubscriptionPlanProductType

class UserSubscriptionsQuery : Query<UserSubscriptionsQuery.Data> {
  // Instances carry no variables, so any two of them are equal
  override fun equals(other: Any?): Boolean =
      other != null && other::class == UserSubscriptionsQuery::class

  /**
   * Derived from the class alone, so every instance has the same hash, which agrees with equals.
   */
  override fun hashCode(): Int = UserSubscriptionsQuery::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT


  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This operation has no variables
  }

  override fun adapter(): ObjectAdapter<Data> = UserSubscriptionsQuery_ResponseAdapter.Data.obj()

  /**
   * me is nullable, so callers must handle a response in which the server returns null for it.
   */
  data class Data(
    val me: Me?
  ) : Query.Data

  data class Me(
    val id: String,
    val subscriptionPlanEnrollmentsV2: List<SubscriptionPlanEnrollmentsV2>?
  )

  data class SubscriptionPlanEnrollmentsV2(
    val id: String,
    val status: SubscriptionPlanEnrollmentStatusV2,
    val plan: Plan?
  )

  data class Plan(
    val id: String,
    val productType: SubscriptionPlanProductType?,
    val items: List<Item>?
  )

  data class Item(
    val id: String
  )

  companion object {
    const val OPERATION_ID: String =
        "44e6671efdaa6c15ecdbed97a28d61d71b3508b522c127bf0bd4e3c03b306500"
    /**
     * Each selected field corresponds to a constructor parameter in the nested classes, so
     * changing this text means changing those classes and the response adapter together.
     */
    val OPERATION_DOCUMENT: String = "query UserSubscriptions { me { id subscriptionPlanEnrollmentsV2 { id status plan { id productType items { id } } } } }"
    val OPERATION_NAME: String = "UserSubscriptions"
  }
}
