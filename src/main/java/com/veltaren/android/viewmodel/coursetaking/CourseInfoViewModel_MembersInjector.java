/*
 * Dagger members injector for CourseInfoViewModel. Each injectMembers call pulls one instance from
 * each of three providers. It assigns eventBus through LegacyViewModel_MembersInjector, because
 * that field lives on the parent, and then sets courseAnalytics and lectureAnalytics. Each static
 * inject method sets a single field and can be used alone.
 */
package com.veltaren.android.viewmodel.coursetaking;

import com.veltaren.android.analytics.ICourseAnalytics;
import com.veltaren.android.analytics.LectureAnalytics;
import com.veltaren.android.viewmodel.LegacyViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CourseInfoViewModel_MembersInjector
    implements MembersInjector<CourseInfoViewModel> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ICourseAnalytics> courseAnalyticsProvider;

  /**
   * Typed to the concrete LectureAnalytics class, not the ILectureAnalytics interface that the
   * lecture view models receive.
   */
  private final Provider<LectureAnalytics> lectureAnalyticsProvider;

  public CourseInfoViewModel_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ICourseAnalytics> courseAnalyticsProvider,
      Provider<LectureAnalytics> lectureAnalyticsProvider) {
    this.eventBusProvider = eventBusProvider;
    this.courseAnalyticsProvider = courseAnalyticsProvider;
    this.lectureAnalyticsProvider = lectureAnalyticsProvider;
  }

  @Override
  public void injectMembers(CourseInfoViewModel instance) {
    // The parent's field is set first, in the same order the other injectors use.
    LegacyViewModel_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    injectCourseAnalytics(instance, courseAnalyticsProvider.get());
    injectLectureAnalytics(instance, lectureAnalyticsProvider.get());
  }

  public static void injectCourseAnalytics(
      CourseInfoViewModel instance, ICourseAnalytics courseAnalytics) {
    instance.courseAnalytics = courseAnalytics;
  }

  public static void injectLectureAnalytics(
      CourseInfoViewModel instance, LectureAnalytics lectureAnalytics) {
    instance.lectureAnalytics = lectureAnalytics;
  }
}
