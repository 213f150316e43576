package com.veltaren.android.interfaces

/** What a build changes in course taking. */
interface CourseTakingConfiguration {
    /** The organization's id of the learner, as course players report it; null when there is none. */
    fun getEncryptedOrgUserId2(): String?

    fun onCourseOpened()

    fun onCourseClosed()

    fun onLectureChanged()

    /** Whether lectures start without sound. */
    fun isMuted(): Boolean = false

    /** Whether the build's extra course options (shown in "More") are on. */
    fun isEnabled(): Boolean = false
}
