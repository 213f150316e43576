package com.veltaren.android.graphql.experiment.type

/**
 * Unit of a trial or renewal interval.
 */
public enum class DateIntervalType(public val rawValue: String) {
  DAY("DAY"),
  WEEK("WEEK"),
  MONTH("MONTH"),
  YEAR("YEAR"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    /** Values this build does not know read as UNKNOWN__. */
    public fun safeValueOf(rawValue: String): DateIntervalType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
