package com.veltaren.android.course

import com.veltaren.android.client.UdemyAPI20
import com.veltaren.android.dao.CourseModel
import com.veltaren.android.dao.model.Course
import io.reactivex.Single
import javax.inject.Inject

/** Courses from the API, kept in the course table as they arrive. */
class CourseDataManager @Inject constructor(
    private val client: UdemyAPI20.UdemyAPI20Client,
    private val courseModel: CourseModel
) {
    fun getCourse(courseId: Long): Single<Course> =
        client.getCourseRx(courseId).doOnSuccess { courseModel.saveCourse(it) }
}
