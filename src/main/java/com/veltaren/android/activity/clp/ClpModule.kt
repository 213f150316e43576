/*
 * Dagger submodules, one per CLP activity, that expose that activity's courseId as a Long
 * qualified @Named("courseId") to its injection graph.
 */
package com.veltaren.android.activity.clp

import dagger.Module
import dagger.Provides
import javax.inject.Named
import kotlin.jvm.JvmStatic

abstract class ClpModule {
    @Module
    abstract class ClpActivitySubmodule {

        companion object {

            /**
             * Reads the property when Dagger calls the provider, so courseId must hold its value
             * before the activity is injected.
             */
            @JvmStatic
            @Provides
            @Named("courseId")
            fun provideCourseId(activity: ClpActivity): Long {
                return activity.courseId
            }
        }
    }

    @Module
    abstract class ClpCurriculumActivitySubmodule {

        companion object {
            @JvmStatic
            @Provides
            @Named("courseId")
            fun provideCourseId(activity: ClpCurriculumActivity): Long {
                return activity.courseId
            }
        }
    }
}
