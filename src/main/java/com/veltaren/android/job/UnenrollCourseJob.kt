/*
 * Unenrolls the user from a course. The locally stored course is marked as unenrolled as soon as
 * the job is added, so the UI updates before the network call. onRun then calls the API, sends a
 * success event, removes downloaded lecture files and saves the unenrolled flags again. Any
 * failure cancels the job, which sends a failure event but does not restore the course flags.
 */
package com.veltaren.android.job

import com.birbit.android.jobqueue.RetryConstraint
import com.veltaren.android.analytics.ICourseAnalytics
import com.veltaren.android.client.UdemyAPI20
import com.veltaren.android.dao.CourseModel
import com.veltaren.android.dao.model.Course
import com.veltaren.android.di.AppComponent
import com.veltaren.android.di.Injector
import com.veltaren.android.service.IDownloadManager
import javax.inject.Inject

class UnenrollCourseJob(private val courseId: Long) : UdemyBaseJob(true, Priority.USER_FACING) {

    @Inject lateinit var apiClient: UdemyAPI20.UdemyAPI20Client
    @Inject lateinit var courseAnalytics: ICourseAnalytics
    @Inject lateinit var downloadManager: IDownloadManager
    @Inject lateinit var courseModel: CourseModel

    override fun onRun() {
        // If unenroll throws, nothing after it runs and shouldReRunOnThrowable cancels the job, so
        // the downloads stay.
        apiClient.unenroll(courseId)
        courseAnalytics.sendUnenrollSuccessEvent()
        val course = courseModel.load(courseId)
        if (course != null) {
            // Only downloaded lectures are removed. Other curriculum items are left as they are.
            course.curriculum.filter {
                it.isTypeLecture && it.isDownloaded
            }.forEach {
                downloadManager.removeDownload(it.asset)
            }
            markCourseUnenrolled(course)
        }
    }

    /**
     * Every throwable cancels the job without a retry, which leads to onCancel.
     */
    override fun shouldReRunOnThrowable(throwable: Throwable, runCount: Int, maxRunCount: Int): RetryConstraint {
        return RetryConstraint.CANCEL
    }

    override fun onAdded() {
        val course = courseModel.load(courseId)
        if (course != null) {
            markCourseUnenrolled(course)
        }
    }

    override fun onCancel(cancelReason: Int, throwable: Throwable?) {
        courseAnalytics.sendUnenrollFailedEvent()
    }

    /**
     * Ignores the component passed in and injects through the app-wide injector instead.
     */
    override fun inject(component: AppComponent) {
        Injector.getAppInjector().inject(this)
    }

    /**
     * Clears both the my-course and subscribed flags and saves the course.
     */
    private fun markCourseUnenrolled(course: Course) {
        course.setIsMyCourse(false)
        course.setIsUserSubscribed(false)
        courseModel.saveCourse(course)
    }
}
