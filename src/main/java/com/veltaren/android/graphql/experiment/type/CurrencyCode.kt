package com.veltaren.android.graphql.experiment.type

/**
 * Currency of a list price.
 */
public enum class CurrencyCode(public val rawValue: String) {
  USD("USD"),
  EUR("EUR"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    /** Values this build does not know read as UNKNOWN__. */
    public fun safeValueOf(rawValue: String): CurrencyCode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
