package com.veltaren.android.graphql.main.type

/**
 * State of a subscription plan enrollment.
 */
public enum class SubscriptionPlanEnrollmentStatusV2(public val rawValue: String) {
  ACTIVE("ACTIVE"),
  CANCELED("CANCELED"),
  EXPIRED("EXPIRED"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    /** Values this build does not know read as UNKNOWN__. */
    public fun safeValueOf(rawValue: String): SubscriptionPlanEnrollmentStatusV2 = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
