/*
 * Injects screen analytics, the event bus, the application object and the course model into the
 * about-course fragment. injectMembers reads each provider once per call in that order. The static
 * injectCourseModel sets only courseModel, the one @Inject field declared in AboutCourseFragment
 * itself; the other three are inherited fields.
 */
package com.veltaren.android.subview;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.ScreenAnalytics;
import com.veltaren.android.dao.CourseModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AboutCourseFragment_MembersInjector implements MembersInjector<AboutCourseFragment> {
  private final Provider<ScreenAnalytics> screenAnalyticsProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<UdemyApplication> udemyApplicationProvider;
  private final Provider<CourseModel> courseModelProvider;

  public AboutCourseFragment_MembersInjector(
      Provider<ScreenAnalytics> screenAnalyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UdemyApplication> udemyApplicationProvider,
      Provider<CourseModel> courseModelProvider) {
    this.screenAnalyticsProvider = screenAnalyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.udemyApplicationProvider = udemyApplicationProvider;
    this.courseModelProvider = courseModelProvider;
  }

  @Override
  public void injectMembers(AboutCourseFragment instance) {
    // Each call runs every provider again, so a second injection may swap in different objects
    // depending on provider scope.
    instance.screenAnalytics = screenAnalyticsProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.udemyApplication = udemyApplicationProvider.get();
    instance.courseModel = courseModelProvider.get();
  }

  public static void injectCourseModel(AboutCourseFragment instance, CourseModel courseModel) {
    instance.courseModel = courseModel;
  }
}
