package com.veltaren.android.dynamic.experiments

/** Whether the learner is in the experiment of the newer course-taking screens; not in this build. */
object NewCourseTakingExperiment {
    @JvmStatic
    fun isEnabled(): Boolean = false
}
