package com.veltaren.android.di

import dagger.Module

/** Activity injectors shared by the student builds; the business build adds its own in UfbActivityModule. */
@Module(includes = [StudentActivityModule_CourseForwardingActivity::class, StudentActivityModule_PostEnrollmentActivity::class,
    AccountOptionsActivityModule::class, LearningGoalActivityModule::class,
    ClpActivityModule::class])
abstract class StudentActivityModule
