package com.veltaren.android.analytics

/** Events of a course as a whole. */
interface ICourseAnalytics {
    fun sendUnenrollSuccessEvent()
    fun sendUnenrollFailedEvent()
    fun sendLectureCompleted(lectureTitle: String?)
}
