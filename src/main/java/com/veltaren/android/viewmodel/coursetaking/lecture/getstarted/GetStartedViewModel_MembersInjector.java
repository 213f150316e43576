package com.veltaren.android.viewmodel.coursetaking.lecture.getstarted;

import com.veltaren.android.AppPreferences;
import com.veltaren.android.analytics.ILectureAnalytics;
import com.veltaren.android.cast.CastManager;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.helper.ExoplayerManager;
import com.veltaren.android.service.IDownloadManager;
import com.veltaren.android.viewmodel.BaseLectureViewModel_MembersInjector;
import com.veltaren.android.viewmodel.LegacyViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger members injector for GetStartedViewModel that fills eight fields from eight providers.
 * injectMembers first sets the four inherited fields through LegacyViewModel_MembersInjector and
 * BaseLectureViewModel_MembersInjector. It then sets the model's own lectureModel, courseModel,
 * exoplayerManager and castManager through the static methods below. Each provider's get() is
 * called once per injectMembers call, at injection time.
 */
public final class GetStartedViewModel_MembersInjector
    implements MembersInjector<GetStartedViewModel> {
  /**
   * Feeds the inherited eventBus field that GetStartedViewModel posts GetStartedClickedEvent on.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ILectureAnalytics> lectureAnalyticsProvider;

  private final Provider<IDownloadManager> downloadManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * This and the next three providers serve fields declared on GetStartedViewModel itself; the
   * four above serve inherited fields.
   */
  private final Provider<LectureModel> lectureModelProvider;

  private final Provider<CourseModel> courseModelProvider;

  private final Provider<ExoplayerManager> exoplayerManagerProvider;

  private final Provider<CastManager> castManagerProvider;

  /**
   * Each argument is stored as given; none is checked for null here, so a null provider only fails
   * when injectMembers calls get() on it.
   */
  public GetStartedViewModel_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ILectureAnalytics> lectureAnalyticsProvider,
      Provider<IDownloadManager> downloadManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LectureModel> lectureModelProvider,
      Provider<CourseModel> courseModelProvider,
      Provider<ExoplayerManager> exoplayerManagerProvider,
      Provider<CastManager> castManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.lectureAnalyticsProvider = lectureAnalyticsProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.lectureModelProvider = lectureModelProvider;
    this.courseModelProvider = courseModelProvider;
    this.exoplayerManagerProvider = exoplayerManagerProvider;
    this.castManagerProvider = castManagerProvider;
  }

  @Override
  public void injectMembers(GetStartedViewModel instance) {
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
    // The model's own fields are set after the inherited ones, in the order lectureModel,
    // courseModel, exoplayerManager, castManager.
    injectLectureModel(instance, lectureModelProvider.get());
    injectCourseModel(instance, courseModelProvider.get());
    injectExoplayerManager(instance, exoplayerManagerProvider.get());
    injectCastManager(instance, castManagerProvider.get());
  }

  /**
   * Each static method writes one package-private field directly, so it can also set a single
   * dependency on an existing instance without running the whole injector.
   */
  public static void injectLectureModel(
      GetStartedViewModel instance, LectureModel lectureModel) {
    instance.lectureModel = lectureModel;
  }

  public static void injectCourseModel(
      GetStartedViewModel instance, CourseModel courseModel) {
    instance.courseModel = courseModel;
  }

  public static void injectExoplayerManager(
      GetStartedViewModel instance, ExoplayerManager exoplayerManager) {
    instance.exoplayerManager = exoplayerManager;
  }

  /**
   * castManager is what startLecture asks whether a cast device is connected before choosing where
   * a lecture plays.
   */
  public static void injectCastManager(
      GetStartedViewModel instance, CastManager castManager) {
    instance.castManager = castManager;
  }
}
