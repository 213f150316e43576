/*
 * Runs one deferred action chosen by type, casting target and argument to what that branch needs,
 * so a mismatch throws ClassCastException inside run. Types 0 to 3 forward events, session starts,
 * errors and configurations for a SessionReplayMonitor. Types 4 and 5 wrap another Runnable with
 * thread priority or thread tracking, and types 6 to 8 serve surveys and announcements. Types 9 to
 * 17 drive termination handling, a PDF viewer, course enrollment, image updates, lecture and
 * curriculum changes, and player events. Any other value hands argument to a Callback. The
 * branches share no state.
 */
package com.instabug.library.sessionreplay.monitoring

import android.content.Context
import android.os.Process
import com.instabug.library.internal.storage.cache.db.DatabaseManager
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper
import com.instabug.library.screenshot.analytics.AnalyticsEvent
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.TimeUtils
import com.instabug.library.util.extenstions.b
import com.instabug.library.util.threading.PriorityThreadFactory
import com.instabug.survey.SurveyPlugin
import com.rajat.pdfviewer.PdfViewerActivity
import com.veltaren.android.activity.clp.ClpActivity
import com.veltaren.android.analytics.EnrollmentType
import com.veltaren.android.commonui.util.CoilImageGetter
import com.veltaren.android.coursetaking.lecture.LectureContainerViewModel
import com.veltaren.android.coursetaking.lecture.VideoMashupLectureViewModel
import com.veltaren.android.dao.model.Curriculum
import com.veltaren.android.dao.model.CurriculumChangeEvent
import com.veltaren.android.data.extensions.getSubscriptionCoursesSync
import com.veltaren.android.data.model.Lecture
import com.veltaren.android.data.model.lecture.LectureUniqueId
import com.veltaren.android.payment.event.CourseEnrollCompleteEvent
import com.veltaren.android.video.internal.InternalLectureMediaManager
import com.veltaren.android.videoshared.event.ExoplayerEvent
import zendesk.core.Callback

// Runs one of several deferred actions, selected by [type], on [target] with [argument].
class SessionReplayMonitorTask(
    val type: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // Forwards an analytics event to the logging monitor
                val monitor = target as SessionReplayMonitor
                val event = argument as AnalyticsEvent
                monitor.loggingMonitor.b(event)
            }
            1 -> {
                // Starts monitoring for a new session when session replay is enabled
                val monitor = target as SessionReplayMonitor
                val sessionId = argument as String
                // The id is recorded even when session replay is off, so a later session end or
                // disable clears it. initMonitoring runs only when sessionReplayEnabled is true,
                // and null, the value before the first configuration task has run, counts as off.
                monitor.sessionId = sessionId
                b("[Monitoring] New session $sessionId started", "IBG-SR")
                val validMonitor = monitor.takeIf { monitor.sessionReplayEnabled == true }
                validMonitor?.initMonitoring(sessionId)
            }
            2 -> {
                // Forwards an error to the logging monitor
                val monitor = target as SessionReplayMonitor
                val error = argument as Throwable
                monitor.loggingMonitor.a(error)
            }
            3 -> {
                // Forwards new configurations to the logging monitor
                val monitor = target as SessionReplayMonitor
                val configurations = argument as p
                monitor.loggingMonitor.e(configurations)
            }
            4 -> {
                // Runs a runnable at background thread priority
                val factory = target as PriorityThreadFactory
                val runnable = argument as Runnable
                try {
                    // setThreadPriority with no thread id changes the calling thread, so the new
                    // priority applies to the runnable that runs right after it.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                    runnable.run()
                } catch (t: Throwable) {
                    InstabugSDKLogger.b(
                        "IBG-Core",
                        "Creating new thread (${factory.b}) threw an exception: $t"
                    )
                }
            }
            5 -> {
                // Records the running thread while the runnable executes
                val tracker = target as com.instabug.library.util.threading.h
                val runnable = argument as Runnable?
                tracker.d = Thread.currentThread()
                runnable?.run()
                tracker.d = null
            }
            6 -> {
                val plugin = target as SurveyPlugin
                val context = argument as Context
                SurveyPlugin.e(plugin, context)
            }
            7 -> {
                // Waits for the announcement's delay, then shows it
                val announcement = argument as com.instabug.survey.announcements.models.a
                try {
                    Thread.sleep(
                        announcement.H().o().b() * 1000L
                    )
                    com.instabug.survey.announcements.a.c(announcement)
                } catch (e: InterruptedException) {
                    // An interruption skips showing the announcement. It is logged only when J()
                    // is 101 or 100 and is otherwise ignored.
                    if (announcement.J() == 101) {
                        InstabugSDKLogger.c(
                            "IBG-Surveys",
                            "Something went wrong while scheduling update msg announcement",
                            e
                        )
                    } else if (announcement.J() == 100) {
                        InstabugSDKLogger.c(
                            "IBG-Surveys",
                            "Something went wrong while scheduling what's new announcement",
                            e
                        )
                    }
                }
            }
            8 -> {
                // Stores the announcement, records the time and closes the announcement screen
                val presenter = target as com.instabug.survey.announcements.ui.activity.d
                val survey = argument as com.instabug.survey.announcements.models.a

                // The announcement goes to cache.c.i before anything else. The timestamp is
                // written only when the settings exist and their editor field is non-null.
                com.instabug.survey.announcements.cache.c.i(survey)
                if (com.instabug.survey.announcements.settings.b.a() != null) {
                    val settings = com.instabug.survey.announcements.settings.b.a()
                    val currentTimeMillis = TimeUtils.currentTimeMillis()
                    val editor = settings.b
                    if (editor != null) {
                        editor.putLong("last_announcement_time", currentTimeMillis)
                        editor.apply()
                    }
                }

                // If get() on presenter.b gives null, or m1() is null, both the asset table work
                // and the final two calls are skipped.
                val activity = presenter.b.get() as com.instabug.survey.announcements.ui.activity.b?
                if (activity != null && activity.m1() != null) {
                    if (survey.J() == 100) {
                        // The asset table is touched only when J() equals 100, and only while
                        // holding a lock on the announcements cache class a.
                        synchronized(com.instabug.survey.announcements.cache.a::class.java) {
                            val wrapper: SQLiteDatabaseWrapper = DatabaseManager.a().c()
                            // c() sits in finally, so it runs after a(), b on the table and o(),
                            // even when one of them throws.
                            try {
                                wrapper.a()
                                wrapper.b("announcement_assets_table", null, null)
                                wrapper.o()
                            } finally {
                                wrapper.c()
                                synchronized(wrapper) {}
                            }
                        }
                    }

                    // These two calls run for every announcement type once the activity is
                    // present.
                    com.instabug.survey.announcements.network.c.d().c()
                    activity.w0()
                }
            }
            9 -> {
                val handler = target as com.instabug.terminations.j
                @Suppress("UNCHECKED_CAST")
                val snapshotGetter = argument as Function2<Any?, Any?, Any?>
                // The function is handed to the handler before h is called with 2L.
                handler.m(snapshotGetter)
                handler.h(2L)
            }
            10 -> {
                // PDF ready: hide progress and keep the file path
                val activity = target as PdfViewerActivity
                val path = argument as String
                // Both PDF outcomes call a2 with false first, and only success stores the path in
                // p.
                PdfViewerActivity.a2(activity, false)
                activity.p = path
            }
            11 -> {
                // PDF failed: hide progress and show the error
                val activity = target as PdfViewerActivity
                val throwable = argument as Throwable
                PdfViewerActivity.a2(activity, false)
                // toString gives the throwable's class name and, if there is one, its message.
                activity.b2(throwable.toString())
            }
            12 -> {
                // Handles a completed enrollment, flagging whether it came from the user's subscription
                val activity = target as ClpActivity
                val event = argument as CourseEnrollCompleteEvent
                // If getSubscriptionCoursesSync yields null, productType is not called and null
                // goes into ConsumerSubscription. That value then decides the equality with
                // event.enrollmentType.
                val isFreeSub = EnrollmentType.ConsumerSubscription(activity.userManager().currentUser().getSubscriptionCoursesSync()?.productType(activity.courseId))
                activity.onCourseEnrolled(event.courseId, event.enrollmentType == isFreeSub)
            }
            13 -> {
                val imageGetter = target as CoilImageGetter
                val urlDrawable = argument as CoilImageGetter.UrlDrawable
                imageGetter.update(urlDrawable)
            }
            14 -> {
                // Stores the last accessed lecture of the course
                val viewModel = target as LectureContainerViewModel
                val lectureUniqueId = argument as LectureUniqueId
                // This uses the view model's own courseId, not one carried in argument.
                viewModel.courseModel.updateLastAccessedLectureIdSync(viewModel.courseId, lectureUniqueId)
            }
            15 -> {
                val viewModel = target as VideoMashupLectureViewModel
                val lecture = argument as Lecture
                // The lecture the timer ran for is passed back to the view model.
                viewModel.onTimerFinished(lecture)
            }
            16 -> {
                val curriculum = target as Curriculum
                val event = argument as CurriculumChangeEvent
                // Applies the change event to this particular curriculum instance.
                Curriculum.applyChangeEvent(curriculum, event)
            }
            17 -> {
                val mediaManager = target as InternalLectureMediaManager
                val event = argument as ExoplayerEvent
                // The event goes to whichever listener the media manager holds when this task
                // runs, not when it was queued.
                mediaManager.exoplayerEventListener.onEvent(event)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as Callback<Any>
                // Any type above 17 or below 0 lands here, so target must be a Callback.
                Callback.a(callback, argument)
            }
        }
    }
}
