/*
 * Parses and writes the user-subscriptions response as a tree of adapters: Data reads the optional
 * me object, Me reads its id and an optional list of enrollments, each enrollment reads its id,
 * status and optional plan, and each plan reads its id, optional product type and optional list of
 * items. Each fromJson loops on selectName over its RESPONSE_NAMES, collects fields into locals,
 * then builds the model; ids and status are required and fail at the !! when absent, while the
 * rest stay null. Each toJson writes the same fields, in a fixed order, into an object the caller
 * has opened.
 */
package com.veltaren.android.graphql.main.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.veltaren.android.graphql.main.UserSubscriptionsQuery
import com.veltaren.android.graphql.main.type.SubscriptionPlanEnrollmentStatusV2
import com.veltaren.android.graphql.main.type.SubscriptionPlanProductType
import com.veltaren.android.graphql.main.type.adapter.SubscriptionPlanEnrollmentStatusV2_ResponseAdapter
import com.veltaren.android.graphql.main.type.adapter.SubscriptionPlanProductType_ResponseAdapter

/**
 * Reads the user's subscription plan enrollments.
 */
public object UserSubscriptionsQuery_ResponseAdapter {
  public object Data : Adapter<UserSubscriptionsQuery.Data> {
    /**
     * Position matters: selectName returns an index into this list, which the when branches
     * decode, so reordering the list without changing the branches swaps fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("me")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserSubscriptionsQuery.Data {
      var _me: UserSubscriptionsQuery.Me? = null
      while (true) {
        // selectName gives -1 once no further listed field remains, which breaks the loop; listed
        // fields may arrive in any order.
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing or null me leaves _me null; obj() reads the braces around Me's fields, and
          // nullable() accepts a JSON null.
          0 -> _me = Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserSubscriptionsQuery.Data(
        me = _me
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserSubscriptionsQuery.Data) {
      // Writes "me" even when it is null; nullable() then emits a JSON null.
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  public object Me : Adapter<UserSubscriptionsQuery.Me> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "subscriptionPlanEnrollmentsV2")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserSubscriptionsQuery.Me {
      var _id: String? = null
      var _subscriptionPlanEnrollmentsV2: List<UserSubscriptionsQuery.SubscriptionPlanEnrollmentsV2>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // A null list is allowed, but obj() inside list() makes each element an object read by
          // SubscriptionPlanEnrollmentsV2.
          1 -> _subscriptionPlanEnrollmentsV2 = SubscriptionPlanEnrollmentsV2.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id is required: if the field never came, _id is still null and the !! throws
      // NullPointerException, while the enrollment list may stay null.
      return UserSubscriptionsQuery.Me(
        id = _id!!,
        subscriptionPlanEnrollmentsV2 = _subscriptionPlanEnrollmentsV2
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserSubscriptionsQuery.Me) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      // A null enrollment list is written as a JSON null rather than an empty array.
      writer.name("subscriptionPlanEnrollmentsV2")
      SubscriptionPlanEnrollmentsV2.obj().list().nullable().toJson(writer, customScalarAdapters, value.subscriptionPlanEnrollmentsV2)
    }
  }

  public object SubscriptionPlanEnrollmentsV2 : Adapter<UserSubscriptionsQuery.SubscriptionPlanEnrollmentsV2> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "status", "plan")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserSubscriptionsQuery.SubscriptionPlanEnrollmentsV2 {
      var _id: String? = null
      var _status: SubscriptionPlanEnrollmentStatusV2? = null
      var _plan: UserSubscriptionsQuery.Plan? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // status has no nullable() wrapper, so it must be a string; an unrecognised one becomes
          // UNKNOWN__ rather than failing.
          1 -> _status = SubscriptionPlanEnrollmentStatusV2_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _plan = Plan.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fails at the !! when id or status is absent; for example, {"id":"e1","plan":null} throws
      // on status, while a missing plan is just null.
      return UserSubscriptionsQuery.SubscriptionPlanEnrollmentsV2(
        id = _id!!,
        status = _status!!,
        plan = _plan
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserSubscriptionsQuery.SubscriptionPlanEnrollmentsV2) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("status")
      SubscriptionPlanEnrollmentStatusV2_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("plan")
      Plan.obj().nullable().toJson(writer, customScalarAdapters, value.plan)
    }
  }

  public object Plan : Adapter<UserSubscriptionsQuery.Plan> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "productType", "items")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserSubscriptionsQuery.Plan {
      var _id: String? = null
      var _productType: SubscriptionPlanProductType? = null
      var _items: List<UserSubscriptionsQuery.Item>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike status, productType is optional: nullable() turns a JSON null into null before
          // the enum adapter sees it.
          1 -> _productType = SubscriptionPlanProductType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _items = Item.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is required here; a plan with no items field keeps items null, not an empty list.
      return UserSubscriptionsQuery.Plan(
        id = _id!!,
        productType = _productType,
        items = _items
      )
    }

    /**
     * Writes all three names, null values included, in the same order as RESPONSE_NAMES.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserSubscriptionsQuery.Plan) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("productType")
      SubscriptionPlanProductType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.productType)
      writer.name("items")
      Item.obj().list().nullable().toJson(writer, customScalarAdapters, value.items)
    }
  }

  public object Item : Adapter<UserSubscriptionsQuery.Item> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserSubscriptionsQuery.Item {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An item object without id fails at the !! when the model is built.
      return UserSubscriptionsQuery.Item(
        id = _id!!
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserSubscriptionsQuery.Item) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
