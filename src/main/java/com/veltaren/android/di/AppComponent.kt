package com.veltaren.android.di

import com.veltaren.android.B2BBaseApplication
import com.veltaren.android.SplashActivity
import com.veltaren.android.activity.BaseActivity
import com.veltaren.android.adapter.PostEnrollmentRecyclerAdapter
import com.veltaren.android.adapter.ReviewListAdapter
import com.veltaren.android.analytics.CurriculumAnalytics
import com.veltaren.android.dao.DBHelper
import com.veltaren.android.dao.UserModel
import com.veltaren.android.dao.UserPermissionModel
import com.veltaren.android.helper.AppRatingHelper
import com.veltaren.android.helper.EnrollPaidCourseHelper
import com.veltaren.android.job.GetDiscoverCourse
import com.veltaren.android.job.SendMobileTrackingEventJob
import com.veltaren.android.job.SendPromoWatchedJob
import com.veltaren.android.receivers.ConnectivityBroadcastReceiver
import com.veltaren.android.subview.AboutCourseFragment
import com.veltaren.android.subview.AboutInstructorFragment
import com.veltaren.android.subview.BaseCLPInternalFragment
import com.veltaren.android.subview.BaseRelativeLayout
import com.veltaren.android.subview.InstructorAboutView
import com.veltaren.android.subview.InstructorHeaderView
import com.veltaren.android.util.CheckInternetAccess
import com.veltaren.android.util.DeeplinkHelper
import com.veltaren.android.util.FunnelTrackingHelper
import com.veltaren.android.util.MetricsHelper
import com.veltaren.android.worker.LectureViewedWorker

/**
 * The app-wide graph as the shared code sees it; UfbAppComponent is the one Dagger builds.
 */
interface AppComponent {
    fun studentDatabase(): DBHelper

    fun inject(application: B2BBaseApplication)
    fun inject(activity: BaseActivity)
    fun inject(activity: SplashActivity)
    fun inject(userModel: UserModel)
    fun inject(userPermissionModel: UserPermissionModel)
    fun inject(signupJob: com.veltaren.android.job.SignupJob)
    fun inject(job: com.veltaren.android.job.GetCourseCategoriesJob)
    fun inject(signUpHelper: com.veltaren.android.helper.SignUpHelper)
    fun inject(job: GetDiscoverCourse)
    fun inject(adapter: PostEnrollmentRecyclerAdapter)
    fun inject(checkInternetAccess: CheckInternetAccess)
    fun inject(deeplinkHelper: DeeplinkHelper)
    fun inject(appRatingHelper: AppRatingHelper)
    fun inject(metricsHelper: MetricsHelper)
    fun inject(funnelTrackingHelper: FunnelTrackingHelper)
    fun inject(curriculumAnalytics: CurriculumAnalytics)
    fun inject(job: SendMobileTrackingEventJob)
    fun inject(job: SendPromoWatchedJob)
    fun inject(view: BaseRelativeLayout)
    fun inject(receiver: ConnectivityBroadcastReceiver)
    fun inject(helper: EnrollPaidCourseHelper)
    fun inject(fragment: AboutCourseFragment)
    fun inject(fragment: BaseCLPInternalFragment)
    fun inject(fragment: AboutInstructorFragment)
    fun inject(view: InstructorHeaderView)
    fun inject(view: InstructorAboutView)
    fun inject(adapter: ReviewListAdapter)
    fun inject(worker: LectureViewedWorker)
}
