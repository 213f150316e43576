/*
 * Turns a view type string into an enum constant for Jackson, ignoring letter case.
 */
package com.veltaren.android.discover

import com.fasterxml.jackson.annotation.JsonCreator
import kotlin.jvm.JvmStatic

enum class DiscoveryCoursesViewType {
    DEFAULT,
    CAROUSEL,
    UNKNOWN;

    companion object {
        @JsonCreator
        @JvmStatic
        fun forValue(value: String): DiscoveryCoursesViewType {
            // An unmatched string such as "grid" yields UNKNOWN instead of failing.
            return values().firstOrNull { it.name == value.uppercase() } ?: UNKNOWN
        }
    }
}
