package com.veltaren.android.analytics

/** What the course-taking screens report about the course as a whole. */
interface ICourseAnalytics {
    fun sendUnenrollSuccessEvent()
    fun sendUnenrollFailedEvent()
    fun sendLectureCompleted(title: String?)
}
