package com.veltaren.android.di

import com.veltaren.android.login.onboarding.OnboardingModule
import dagger.Module

/** Activity injectors shared by the student builds; the business build adds its own in UfbActivityModule. */
@Module(includes = [StudentActivityModule_CourseForwardingActivity::class, StudentActivityModule_PostEnrollmentActivity::class,
    StudentActivityModule_AboutLectureActivity::class, CourseTakingActivityModule::class,
    AccountOptionsActivityModule::class, LearningGoalActivityModule::class, OnboardingModule::class, LoginActivityLPModule::class,
    ClpActivityModule::class, StudentActivityModule_DiscussionDetailsActivity::class, StudentActivityModule_AboutCourseActivity::class])
abstract class StudentActivityModule
