/*
 * Holds one discovery unit of courses, with the list read by Jackson from the "items" key, and
 * treats two units as equal when their titles match.
 */
package com.veltaren.android.discover

import com.fasterxml.jackson.annotation.JsonProperty
import com.veltaren.android.dao.model.Course
import com.veltaren.android.dao.model.featured.DynamicDiscoveryUnit

class DiscoveryCourses(
    val title: String,
    @param:JsonProperty("items")
    courses: List<Course>,
    val viewType: DiscoveryCoursesViewType,
    val url: String
) : DynamicDiscoveryUnit {
    val courses: List<Course> = courses

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DiscoveryCourses) {
            return false
        }
        // Only title is compared, so units with equal titles but different courses, URL or view
        // type are equal; hashCode uses title to stay consistent.
        return title == other.title
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }
}
