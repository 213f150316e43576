/*
 * Fills the injected fields of a LectureContainerViewModel from five providers. injectMembers
 * calls get on each provider every time it runs, assigns eventBus directly and sets the other four
 * through public static helpers that can also set one field alone. The helpers write
 * package-visible fields, so this class must share the view model's package.
 */
package com.veltaren.android.viewmodel.coursetaking;

import com.veltaren.android.analytics.ILectureAnalytics;
import com.veltaren.android.cast.CastManager;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.helper.ExoplayerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LectureContainerViewModel_MembersInjector
    implements MembersInjector<LectureContainerViewModel> {
  /**
   * Providers are held instead of values, so every injectMembers call asks them again.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<CourseModel> courseModelProvider;

  private final Provider<ILectureAnalytics> lectureAnalyticsProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<ExoplayerManager> exoplayerManagerProvider;

  public LectureContainerViewModel_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<CourseModel> courseModelProvider,
      Provider<ILectureAnalytics> lectureAnalyticsProvider,
      Provider<CastManager> castManagerProvider,
      Provider<ExoplayerManager> exoplayerManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.courseModelProvider = courseModelProvider;
    this.lectureAnalyticsProvider = lectureAnalyticsProvider;
    this.castManagerProvider = castManagerProvider;
    this.exoplayerManagerProvider = exoplayerManagerProvider;
  }

  @Override
  public void injectMembers(LectureContainerViewModel instance) {
    // Order is eventBus first, then course model, analytics, cast manager and player manager; each
    // step only assigns a field.
    instance.eventBus = eventBusProvider.get();
    injectCourseModel(instance, courseModelProvider.get());
    injectLectureAnalytics(instance, lectureAnalyticsProvider.get());
    injectCastManager(instance, castManagerProvider.get());
    injectExoplayerManager(instance, exoplayerManagerProvider.get());
  }

  /**
   * Static, so a single field can be set without constructing the injector.
   */
  public static void injectCourseModel(
      LectureContainerViewModel instance, CourseModel courseModel) {
    instance.courseModel = courseModel;
  }

  public static void injectLectureAnalytics(
      LectureContainerViewModel instance, ILectureAnalytics lectureAnalytics) {
    instance.lectureAnalytics = lectureAnalytics;
  }

  public static void injectCastManager(
      LectureContainerViewModel instance, CastManager castManager) {
    instance.castManager = castManager;
  }

  public static void injectExoplayerManager(
      LectureContainerViewModel instance, ExoplayerManager exoplayerManager) {
    instance.exoplayerManager = exoplayerManager;
  }
}
