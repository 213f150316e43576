/*
 * Declares Android experiment values through MappedContainer delegates, each given a default by
 * its lambda.
 */
package com.veltaren.android.experiments

class AndroidExperimentSet : MappedContainer() {
    private val isInstructorCommunityEnabled by mappedBoolean(overrideKey = null) { false }
    private val instructorCommunityUrl by mappedString(overrideKey = null) { "https://www.courses.example/api-2.0/lithium/community-url?next=/auth/sso" }
    /**
     * Both credential entries default to null, unlike the flag and URL.
     */
    private val instructorCommunityUsername by mappedString(overrideKey = null) { null }
    private val instructorCommunityPassword by mappedString(overrideKey = null) { null }
}
