/*
 * Per-build settings read across the app: feature switches, student and instructor modes as
 * nullable flags, base and share addresses, terms version, and clear().
 */
package com.veltaren.android

/** Per-build feature switches and addresses. */
interface AppPreferences {
    fun isQAEnabled(): Boolean
    fun isQACommentingEnabled(): Boolean
    fun isSocialSharingEnabled(): Boolean
    fun isCourseReviewingEnabled(): Boolean
    fun isAppIndexingEnabled(): Boolean
    fun clear()
    var studentMode: Boolean?
    var instructorMode: Boolean?
    fun isInstructorModeIncluded(): Boolean
    fun isPaidEnrollmentEnabled(): Boolean
    fun isEmailNotificationEditingEnabled(): Boolean
    fun appBaseUrl(): String
    fun appShareUrl(): String
    fun appToSVersion(): String?
}
