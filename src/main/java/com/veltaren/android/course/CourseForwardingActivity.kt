package com.veltaren.android.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.veltaren.android.activity.BaseActivity
import com.veltaren.android.activity.coursetaking.CourseTakingActivity
import com.veltaren.android.activity.clp.ClpActivity
import com.veltaren.android.ufb.R
import dagger.android.AndroidInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Opens a course by its id: loads it, marks it visited and shows it, or its landing page when the
 * user is not enrolled; with finishOnLoad it only loads it and hands the result back to the caller.
 */
class CourseForwardingActivity : BaseActivity() {

    @Inject
    lateinit var courseDataManager: CourseDataManager

    private var loading: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_forwarding)
        val courseId = intent.getLongExtra(EXTRA_COURSE_ID, 0L)
        loading = courseDataManager.getCourse(courseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ course ->
                markCourseVisited(courseId)
                if (intent.getBooleanExtra(EXTRA_FINISH_ON_LOAD, false)) {
                    setResult(RESULT_OK)
                    finish()
                } else if (!course.isUserSubscribedSafe && course.isMyCourse != true) {
                    // Not the user's course: its landing page, whose result goes to this page's caller.
                    startActivity(ClpActivity.createIntent(this, courseId).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
                    finish()
                } else {
                    findViewById<View>(R.id.progressBar)!!.visibility = View.GONE
                    findViewById<TextView>(R.id.course_title)!!.text = course.title
                    findViewById<TextView>(R.id.course_instructors)!!.text = course.allInstructorsAsDisplayString
                    // The course opens where the learner last was in it.
                    val lastLecture = courseModel.getCourse(courseId)?.lastAccessedLectureId ?: 0L
                    startActivity(CourseTakingActivity.buildLaunchIntent(Intent(this, CourseTakingActivity::class.java),
                        SOURCE, course, lastLecture))
                    finish()
                }
            }, { error ->
                handleError(error)
                finish()
            })
    }

    override fun onDestroy() {
        loading?.dispose()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_COURSE_ID = "course_id"
        const val EXTRA_FINISH_ON_LOAD = "finish_on_load"
        private const val SOURCE = "course_forwarding"

        @JvmStatic
        fun createIntent(context: Context, courseId: Long, finishOnLoad: Boolean): Intent =
            Intent(context, CourseForwardingActivity::class.java)
                .putExtra(EXTRA_COURSE_ID, courseId)
                .putExtra(EXTRA_FINISH_ON_LOAD, finishOnLoad)
    }
}
