package com.veltaren.android.activity.clp

import com.veltaren.android.activity.BaseActivity

/** The curriculum of a course's landing page, for the course id it is opened with. */
class ClpCurriculumActivity : BaseActivity() {
    val courseId: Long
        get() = intent.getLongExtra(ClpActivity.EXTRA_COURSE_ID, 0L)
}
