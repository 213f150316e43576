/*
 * Declares what the app-wide dependency graph offers to shared code. A few provision methods hand
 * out objects directly, and a long list of members-injection methods each take an object built
 * outside Dagger, such as an activity, fragment, view, adapter, job, view model or helper, and
 * fill its @Inject fields and methods from the graph. The interface has no @Component annotation,
 * so Dagger generates nothing from it alone. An injected field stays null until its owner has
 * passed itself to the matching inject overload, so that call must come before any such field is
 * read.
 */
package com.veltaren.android.di

import com.veltaren.android.B2BBaseApplication
import com.veltaren.android.activity.BaseDialogFragment
import com.veltaren.android.adapter.DiscussionDetailsListAdapter
import com.veltaren.android.adapter.DiscussionListAdapter
import com.veltaren.android.dao.ModelInjectHelper
import com.veltaren.android.job.DeleteDiscussionJob
import com.veltaren.android.job.DeleteDiscussionReplyJob
import com.veltaren.android.job.GetAnnouncemetsJob
import com.veltaren.android.job.GetDiscussionDetailsJob
import com.veltaren.android.job.GetDiscussionsJob
import com.veltaren.android.job.PostDiscussionJob
import com.veltaren.android.job.PostDiscussionReplyJob
import com.veltaren.android.job.PostFeedBackJob
import com.veltaren.android.subview.AnnouncementListFragment
import com.veltaren.android.subview.DiscussionDetailsFragment
import com.veltaren.android.subview.DiscussionListFragment
import com.veltaren.android.subview.NewDiscussionFragment
import com.veltaren.android.subview.base.BaseSecondaryListFragment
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
import com.veltaren.android.adapter.LectureExtrasListAdapter
import com.veltaren.android.event.LectureCompletedEvent
import com.veltaren.android.helper.ExoplayerManager
import com.veltaren.android.helper.SubtitlesHelper
import com.veltaren.android.helper.BookmarkHelper
import com.veltaren.android.viewmodel.coursetaking.lecture.BookmarkViewModel
import com.veltaren.android.job.CourseAccessedJob
import com.veltaren.android.job.GetLectureJob
import com.veltaren.android.job.GetLectureNotesJob
import com.veltaren.android.job.GetLectureSupplementaryAssetsJob
import com.veltaren.android.job.GetMyCourseJob
import com.veltaren.android.job.GetSubscriberCurriculumJob
import com.veltaren.android.job.LectureMarkCompleteJob
import com.veltaren.android.job.LectureViewedJob
import com.veltaren.android.job.PostArchiveJob
import com.veltaren.android.job.PostFavoriteJob
import com.veltaren.android.job.ProgressUpdatedJob
import com.veltaren.android.job.SendNoteJob
import com.veltaren.android.job.SendSurveyEventJob
import com.veltaren.android.job.SendSurveyResponseJob
import com.veltaren.android.job.UnenrollCourseJob
import com.veltaren.android.job.UpdateCourseProgress
import com.veltaren.android.player.exoplayer.HeadsetStateBroadcastReceiver
import com.veltaren.android.player.exoplayer.VideoControllerView
import com.veltaren.android.subview.AboutLectureFragment
import com.veltaren.android.subview.LectureExtrasFragment
import com.veltaren.android.view.coursetaking.CourseInfoFragment
import com.veltaren.android.view.coursetaking.LectureContainerFragment
import com.veltaren.android.view.coursetaking.lecture.BaseLectureFragment
import com.veltaren.android.view.coursetaking.lecture.BaseMediaLectureFragment
import com.veltaren.android.view.coursetaking.lecture.errorstate.BaseErrorStateLectureFragment
import com.veltaren.android.view.coursetaking.lecture.errorstate.NonSupportedLectureFragment
import com.veltaren.android.view.coursetaking.lecture.getstarted.GetStartedLectureFragment
import com.veltaren.android.view.coursetaking.lecture.nonvideo.FileLectureFragment
import com.veltaren.android.view.coursetaking.lecture.nonvideo.NonVideoLectureFragment
import com.veltaren.android.view.coursetaking.lecture.nonvideo.YouTubeLectureFragment
import com.veltaren.android.view.coursetaking.lecture.video.VideoLectureFragment
import com.veltaren.android.viewmodel.LegacyViewModel
import com.veltaren.android.viewmodel.coursetaking.CourseInfoViewModel
import com.veltaren.android.viewmodel.coursetaking.CurriculumChapterViewModel
import com.veltaren.android.viewmodel.coursetaking.CurriculumLectureViewModel
import com.veltaren.android.viewmodel.coursetaking.CurriculumViewModel
import com.veltaren.android.viewmodel.coursetaking.LectureContainerViewModel
import com.veltaren.android.viewmodel.coursetaking.datafetching.AboutInfoDataFetcher
import com.veltaren.android.viewmodel.coursetaking.datafetching.CourseInfoDataFetcher
import com.veltaren.android.viewmodel.coursetaking.datafetching.CurriculumDataFetcher
import com.veltaren.android.viewmodel.coursetaking.datafetching.LectureContainerDataFetcher
import com.veltaren.android.viewmodel.coursetaking.datafetching.LectureDataFetcher
import com.veltaren.android.viewmodel.coursetaking.datafetching.UpdateRequestHelper
import com.veltaren.android.viewmodel.coursetaking.lecture.VideoLectureViewModel
import com.veltaren.android.viewmodel.coursetaking.lecture.errorstate.ErrorStateViewModel
import com.veltaren.android.viewmodel.coursetaking.lecture.getstarted.GetStartedViewModel
import com.veltaren.android.viewmodel.coursetaking.lecture.nonvideo.NonVideoViewModel
import com.veltaren.android.viewmodel.coursetaking.more.AboutInfoItemViewModel
import com.veltaren.android.job.UpdateQuizProgress
import com.veltaren.android.util.QuizWebViewClient
import com.veltaren.android.view.coursetaking.secondary.ArticleFragmentNew
import com.veltaren.android.view.coursetaking.secondary.QuizFragmentNew
import com.veltaren.android.viewmodel.coursetaking.datafetching.QuizDataFetcher
import com.veltaren.android.viewmodel.coursetaking.secondary.ArticleViewModel
import com.veltaren.android.viewmodel.coursetaking.secondary.PDFLectureViewModel
import com.veltaren.android.viewmodel.coursetaking.secondary.QuizViewModel as SecondaryQuizViewModel
import com.veltaren.android.util.FunnelTrackingHelper
import com.veltaren.android.util.MetricsHelper
import com.veltaren.android.worker.LectureViewedWorker

/**
 * The app-wide graph as the shared code sees it; UfbAppComponent is the one Dagger builds.
 */
interface AppComponent {
    fun studentDatabase(): DBHelper

    /**
     * Android creates the application, so Dagger cannot inject its constructor; this call fills
     * its fields after creation.
     */
    fun inject(application: B2BBaseApplication)
    /**
     * Dagger injects by the parameter's declared type. A SplashActivity passed as a BaseActivity
     * receives only BaseActivity's members, and its own fields are filled only through the
     * SplashActivity overload below.
     */
    fun inject(activity: BaseActivity)
    fun inject(activity: SplashActivity)
    /**
     * Data-access models are built outside the graph as well, and they receive their services
     * through these calls.
     */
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

    // Course taking: its screens, view models, data fetchers and jobs.
    fun inject(aboutInfoDataFetcher: AboutInfoDataFetcher)
    fun inject(courseInfoDataFetcher: CourseInfoDataFetcher)
    fun inject(curriculumDataFetcher: CurriculumDataFetcher)
    fun inject(lectureContainerDataFetcher: LectureContainerDataFetcher)
    fun inject(lectureDataFetcher: LectureDataFetcher)
    fun inject(updateRequestHelper: UpdateRequestHelper)
    fun inject(aboutInfoItemViewModel: AboutInfoItemViewModel)
    fun inject(aboutLectureFragment: AboutLectureFragment)
    fun inject(lectureExtrasFragment: LectureExtrasFragment)
    fun inject(bookmarksActivity: com.veltaren.android.activity.coursetaking.BookmarksActivity)
    /**
     * The same overload rule holds for the error-state pair. NonSupportedLectureFragment's own
     * fields are filled only when the call's static type is NonSupportedLectureFragment.
     */
    fun inject(baseErrorStateLectureFragment: BaseErrorStateLectureFragment)
    fun inject(nonSupportedLectureFragment: NonSupportedLectureFragment)
    /**
     * The base lecture fragments have overloads beside the concrete ones. An inject(this) written
     * inside a concrete fragment resolves to that fragment's overload and fills all its fields.
     * The same call written in a base class resolves to the base overload, so only the base's
     * fields are filled.
     */
    fun inject(baseLectureFragment: BaseLectureFragment)
    fun inject(baseMediaLectureFragment: BaseMediaLectureFragment)
    fun inject(getStartedLectureFragment: GetStartedLectureFragment)
    fun inject(fileLectureFragment: FileLectureFragment)
    fun inject(nonVideoLectureFragment: NonVideoLectureFragment)
    fun inject(youTubeLectureFragment: YouTubeLectureFragment)
    fun inject(videoLectureFragment: VideoLectureFragment)
    fun inject(courseInfoFragment: CourseInfoFragment)
    fun inject(lectureContainerFragment: LectureContainerFragment)
    fun inject(courseAccessedJob: CourseAccessedJob)
    fun inject(getLectureJob: GetLectureJob)
    fun inject(getLectureSupplementaryAssetsJob: GetLectureSupplementaryAssetsJob)
    fun inject(getMyCourseJob: GetMyCourseJob)
    fun inject(lectureMarkCompleteJob: LectureMarkCompleteJob)
    fun inject(lectureViewedJob: LectureViewedJob)
    fun inject(postArchiveJob: PostArchiveJob)
    fun inject(postFavoriteJob: PostFavoriteJob)
    fun inject(progressUpdatedJob: ProgressUpdatedJob)
    fun inject(sendNoteJob: SendNoteJob)
    fun inject(sendSurveyEventJob: SendSurveyEventJob)
    fun inject(sendSurveyResponseJob: SendSurveyResponseJob)
    fun inject(unenrollCourseJob: UnenrollCourseJob)
    fun inject(getSubscriberCurriculumJob: GetSubscriberCurriculumJob)
    fun inject(updateCourseProgress: UpdateCourseProgress)
    fun inject(getLectureNotesJob: GetLectureNotesJob)
    fun inject(curriculumAnalytics: CurriculumAnalytics)
    fun inject(curriculumChapterViewModel: CurriculumChapterViewModel)
    fun inject(curriculumLectureViewModel: CurriculumLectureViewModel)
    fun inject(curriculumViewModel: CurriculumViewModel)
    fun inject(lectureContainerViewModel: LectureContainerViewModel)
    fun inject(courseInfoViewModel: CourseInfoViewModel)
    fun inject(errorStateViewModel: ErrorStateViewModel)
    fun inject(getStartedViewModel: GetStartedViewModel)
    fun inject(nonVideoViewModel: NonVideoViewModel)
    fun inject(videoLectureViewModel: VideoLectureViewModel)
    fun inject(legacyViewModel: LegacyViewModel)
    fun inject(headsetStateBroadcastReceiver: HeadsetStateBroadcastReceiver)
    fun inject(videoControllerView: VideoControllerView)
    /**
     * Even this event object is injected after construction, so whoever creates one has to inject
     * it before it reads an injected field.
     */
    fun inject(lectureCompletedEvent: LectureCompletedEvent)
    fun inject(lectureExtrasListAdapter: LectureExtrasListAdapter)
    fun inject(subtitlesHelper: SubtitlesHelper)
    fun inject(bookmarkHelper: BookmarkHelper)
    fun inject(bookmarkViewModel: BookmarkViewModel)
    /**
     * Provision method for ExoplayerManager. CourseTakingModule binds LectureMediaManager to this
     * same type, so requests for either resolve to one binding, and whether they share an instance
     * depends on ExoplayerManager's own scope.
     */
    fun exoplayerManager(): ExoplayerManager

    // Course taking, the lectures that are read: article, quiz, PDF, and the course's overview.
    fun inject(articleFragmentNew: ArticleFragmentNew)
    fun inject(quizFragmentNew: QuizFragmentNew)
    fun inject(quizWebViewClient: QuizWebViewClient)
    fun inject(articleViewModel: ArticleViewModel)
    /**
     * The alias only renames the import; this overload takes the QuizViewModel from the
     * coursetaking.secondary package.
     */
    fun inject(quizViewModel: SecondaryQuizViewModel)
    fun inject(quizDataFetcher: QuizDataFetcher)
    fun inject(pdfLectureViewModel: PDFLectureViewModel)
    fun inject(updateQuizProgress: UpdateQuizProgress)
    fun inject(checkFileSystemJob: com.veltaren.android.job.CheckFileSystemJob)
    fun inject(migrateDataJob: com.veltaren.android.job.MigrateDataJob)
    fun inject(postCartAbondanmentDataJob: com.veltaren.android.job.PostCartAbondanmentDataJob)

    // The course's Q&A, announcements and feedback.
    fun inject(baseSecondaryListFragment: BaseSecondaryListFragment)
    /**
     * These list and dialog fragments also follow the declared-type rule: each one's own fields
     * are filled only when inject is called with its own type.
     */
    fun inject(discussionListFragment: DiscussionListFragment)
    fun inject(announcementListFragment: AnnouncementListFragment)
    fun inject(baseDialogFragment: BaseDialogFragment)
    fun inject(newDiscussionFragment: NewDiscussionFragment)
    fun inject(discussionDetailsFragment: DiscussionDetailsFragment)
    fun inject(discussionListAdapter: DiscussionListAdapter)
    fun inject(discussionDetailsListAdapter: DiscussionDetailsListAdapter)
    fun inject(modelInjectHelper: ModelInjectHelper)
    fun inject(getDiscussionsJob: GetDiscussionsJob)
    fun inject(getDiscussionDetailsJob: GetDiscussionDetailsJob)
    fun inject(postDiscussionJob: PostDiscussionJob)
    fun inject(postDiscussionReplyJob: PostDiscussionReplyJob)
    fun inject(deleteDiscussionJob: DeleteDiscussionJob)
    fun inject(deleteDiscussionReplyJob: DeleteDiscussionReplyJob)
    fun inject(getAnnouncemetsJob: GetAnnouncemetsJob)
    fun inject(postFeedBackJob: PostFeedBackJob)
    /**
     * Provision method: gives the JobExecuter binding to code that has no injected field to hold
     * it.
     */
    fun jobExecuter(): com.veltaren.android.job.JobExecuter
    fun inject(metricsHelper: MetricsHelper)
    fun inject(funnelTrackingHelper: FunnelTrackingHelper)
    fun inject(job: SendMobileTrackingEventJob)
    fun inject(job: SendPromoWatchedJob)
    fun inject(job: com.veltaren.android.job.SendPreviewWatchedJob)
    /**
     * Views and receivers are not constructed by Dagger here either, so their members are filled
     * only when they call these methods.
     */
    fun inject(view: BaseRelativeLayout)
    fun inject(receiver: ConnectivityBroadcastReceiver)
    fun inject(helper: EnrollPaidCourseHelper)
    fun inject(fragment: AboutCourseFragment)
    fun inject(fragment: BaseCLPInternalFragment)
    fun inject(fragment: AboutInstructorFragment)
    fun inject(view: InstructorHeaderView)
    fun inject(view: InstructorAboutView)
    fun inject(adapter: ReviewListAdapter)
    /**
     * The worker is constructed outside the graph, so its injected fields are usable only after
     * this call has run.
     */
    fun inject(worker: LectureViewedWorker)
}
