package com.veltaren.android.activity.clp

import javax.inject.Named
import kotlin.jvm.JvmStatic

abstract class ClpModule {
    abstract class ClpActivitySubmodule {

        companion object {

            /**
             * Both submodules bind the same "courseId" name, each read from its own activity.
             */
            @JvmStatic
            @Named("courseId")
            fun provideCourseId(activity: ClpActivity): Long {
                return activity.courseId
            }
        }
    }

    abstract class ClpCurriculumActivitySubmodule {

        companion object {
            @JvmStatic
            @Named("courseId")
            fun provideCourseId(activity: ClpCurriculumActivity): Long {
                return activity.courseId
            }
        }
    }
}
