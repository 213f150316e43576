package com.veltaren.android.course

import android.content.Context
import android.content.Intent
import com.veltaren.android.activity.BaseActivity

/** Opens a course by its id; its result tells the caller what to open next. */
class CourseForwardingActivity : BaseActivity() {
    companion object {
        const val EXTRA_COURSE_ID = "course_id"
        const val EXTRA_FINISH_ON_LOAD = "finish_on_load"

        @JvmStatic
        fun createIntent(context: Context, courseId: Long, finishOnLoad: Boolean): Intent =
            Intent(context, CourseForwardingActivity::class.java)
                .putExtra(EXTRA_COURSE_ID, courseId)
                .putExtra(EXTRA_FINISH_ON_LOAD, finishOnLoad)
    }
}
