package com.veltaren.android.graphql.main.type

/**
 * Kind of product a subscription plan sells.
 */
public enum class SubscriptionPlanProductType(public val rawValue: String) {
  CONSUMERSUBSCRIPTION("CONSUMERSUBSCRIPTION"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    /** Values this build does not know read as UNKNOWN__. */
    public fun safeValueOf(rawValue: String): SubscriptionPlanProductType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
