package com.veltaren.android.analytics

import javax.inject.Inject
import javax.inject.Singleton

/** Course events, tracked as the app's other events are. */
@Singleton
class CourseAnalytics @Inject constructor() : BaseAnalytics(), ICourseAnalytics {
    override fun sendUnenrollSuccessEvent() = trackEvent("Unenroll success")
    override fun sendUnenrollFailedEvent() = trackEvent("Unenroll failed")
    override fun sendLectureCompleted(title: String?) = trackEvent("Lecture completed", title?.let { mapOf<String, Any>("lecture" to it) })
}
