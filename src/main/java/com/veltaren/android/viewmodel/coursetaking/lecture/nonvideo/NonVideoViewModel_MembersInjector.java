package com.veltaren.android.viewmodel.coursetaking.lecture.nonvideo;

import com.veltaren.android.AppPreferences;
import com.veltaren.android.analytics.ICourseAnalytics;
import com.veltaren.android.analytics.ILectureAnalytics;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.service.IDownloadManager;
import com.veltaren.android.viewmodel.BaseLectureViewModel_MembersInjector;
import com.veltaren.android.viewmodel.LegacyViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger members injector for NonVideoViewModel. It fills the four inherited fields through the
 * LegacyViewModel and BaseLectureViewModel injectors, then the class's own lectureModel,
 * courseModel, courseAnalytics, lectureAnalytics and jobExecuter. Eight providers serve nine field
 * writes because lectureAnalyticsProvider is used twice. Every provider's get() runs inside
 * injectMembers, so values are resolved at injection time.
 */
public final class NonVideoViewModel_MembersInjector
    implements MembersInjector<NonVideoViewModel> {
  private final Provider<EventBus> eventBusProvider;

  /**
   * Used for both the inherited lectureAnalytics and NonVideoViewModel's own. get() is called
   * separately for each, so whether both fields hold one object depends on how the binding is
   * scoped.
   */
  private final Provider<ILectureAnalytics> lectureAnalyticsProvider;

  private final Provider<IDownloadManager> downloadManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<LectureModel> lectureModelProvider;

  private final Provider<CourseModel> courseModelProvider;

  private final Provider<ICourseAnalytics> courseAnalyticsProvider;

  private final Provider<JobExecuter> jobExecuterProvider;

  /**
   * Arguments are stored as given, with no null checks; a null provider only fails when
   * injectMembers calls get() on it.
   */
  public NonVideoViewModel_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ILectureAnalytics> lectureAnalyticsProvider,
      Provider<IDownloadManager> downloadManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LectureModel> lectureModelProvider,
      Provider<CourseModel> courseModelProvider,
      Provider<ICourseAnalytics> courseAnalyticsProvider,
      Provider<JobExecuter> jobExecuterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.lectureAnalyticsProvider = lectureAnalyticsProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.lectureModelProvider = lectureModelProvider;
    this.courseModelProvider = courseModelProvider;
    this.courseAnalyticsProvider = courseAnalyticsProvider;
    this.jobExecuterProvider = jobExecuterProvider;
  }

  @Override
  public void injectMembers(NonVideoViewModel instance) {
    // Only null is rejected; a non-null instance gets every field, the inherited ones first.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    LegacyViewModel_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseLectureViewModel_MembersInjector.injectLectureAnalytics(
        instance, lectureAnalyticsProvider.get());
    BaseLectureViewModel_MembersInjector.injectDownloadManager(
        instance, downloadManagerProvider.get());
    BaseLectureViewModel_MembersInjector.injectAppPreferences(
        instance, appPreferencesProvider.get());
    // The model's own fields follow the inherited ones.
    injectLectureModel(instance, lectureModelProvider.get());
    injectCourseModel(instance, courseModelProvider.get());
    injectCourseAnalytics(instance, courseAnalyticsProvider.get());
    // NonVideoViewModel's own lectureAnalytics hides BaseLectureViewModel's; one provider fills
    // both.
    injectLectureAnalytics(instance, lectureAnalyticsProvider.get());
    // jobExecuter is what showLecture uses to queue a LectureViewedJob.
    injectJobExecuter(instance, jobExecuterProvider.get());
  }

  /**
   * Each static method writes one package-private field directly and can set a single dependency
   * without running the whole injector.
   */
  public static void injectLectureModel(
      NonVideoViewModel instance, LectureModel lectureModel) {
    instance.lectureModel = lectureModel;
  }

  public static void injectCourseModel(
      NonVideoViewModel instance, CourseModel courseModel) {
    instance.courseModel = courseModel;
  }

  public static void injectCourseAnalytics(
      NonVideoViewModel instance, ICourseAnalytics courseAnalytics) {
    instance.courseAnalytics = courseAnalytics;
  }

  /**
   * Sets only the field declared on NonVideoViewModel; the inherited one is set through
   * BaseLectureViewModel_MembersInjector.
   */
  public static void injectLectureAnalytics(
      NonVideoViewModel instance, ILectureAnalytics lectureAnalytics) {
    instance.lectureAnalytics = lectureAnalytics;
  }

  public static void injectJobExecuter(
      NonVideoViewModel instance, JobExecuter jobExecuter) {
    instance.jobExecuter = jobExecuter;
  }
}
