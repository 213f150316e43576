/*
 * Queues a job that records access to a course at the current time, then asks the data updater for
 * an update of that course. It also reads a course through the course model.
 */
package com.veltaren.android.viewmodel

import android.content.Context
import com.veltaren.android.core.ui.AbstractViewModel
import com.veltaren.android.dao.CourseModel
import com.veltaren.android.dao.model.Course
import com.veltaren.android.job.CourseAccessedJob
import com.veltaren.android.job.JobExecuter
import com.veltaren.android.job.UdemyBaseJob
import java.util.Date
import javax.inject.Inject

class CourseTakingViewModel @Inject constructor(
    context: Context,
    private val jobExecuter: JobExecuter,
    private val dataUpdater: IDataUpdate,
    private val courseModel: CourseModel)
    : AbstractViewModel(context) {

    fun recordCourseAccess(courseId: Long) {
        // The Date is taken when this is called. requestUpdate runs only after addJob returns, so
        // the update request always comes after the job is queued.
        jobExecuter.addJob(CourseAccessedJob(courseId, Date()) as UdemyBaseJob).also {
            dataUpdater.requestUpdate(courseId)
        }
    }
    
    fun getCourse(courseId: Long): Course {
        val course = courseModel.getCourse(courseId)
        return course
    }
}
