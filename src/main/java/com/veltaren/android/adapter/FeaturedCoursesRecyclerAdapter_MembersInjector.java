/*
 * Takes six providers for dependencies of FeaturedCoursesRecyclerAdapter and sets fields on an
 * instance of that adapter. injectMembers draws on the event-bus and course-analytics providers
 * and writes those two fields through the static setters, in that order.
 */
package com.veltaren.android.adapter;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.CourseAnalytics;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.interfaces.DiscoveryConfiguration;
import com.veltaren.android.util.FunnelTrackingHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FeaturedCoursesRecyclerAdapter_MembersInjector implements MembersInjector<FeaturedCoursesRecyclerAdapter> {
  private final Provider<UdemyApplication> applicationProvider;

  private final Provider<FunnelTrackingHelper> funnelTrackingHelperProvider;

  private final Provider<CourseAnalytics> courseAnalyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<CourseModel> courseModelProvider;

  private final Provider<DiscoveryConfiguration> discoveryConfigurationProvider;

  /**
   * Each provider is stored as given; none is queried until injectMembers runs, so building the
   * injector does not touch any adapter.
   */
  public FeaturedCoursesRecyclerAdapter_MembersInjector(Provider<UdemyApplication> applicationProvider,
      Provider<FunnelTrackingHelper> funnelTrackingHelperProvider,
      Provider<CourseAnalytics> courseAnalyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CourseModel> courseModelProvider,
      Provider<DiscoveryConfiguration> discoveryConfigurationProvider) {
    this.applicationProvider = applicationProvider;
    this.funnelTrackingHelperProvider = funnelTrackingHelperProvider;
    this.courseAnalyticsProvider = courseAnalyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.courseModelProvider = courseModelProvider;
    this.discoveryConfigurationProvider = discoveryConfigurationProvider;
  }

  @Override
  public void injectMembers(FeaturedCoursesRecyclerAdapter instance) {
    // Values are fetched from the providers on each call: eventBus is set first, then
    // courseAnalytics.
    injectEventBus(instance, eventBusProvider.get());
    injectCourseAnalytics(instance, courseAnalyticsProvider.get());
  }

  /**
   * The static setters assign a single field without building an injector. They write the field
   * directly, so the field must be visible from this package.
   */
  public static void injectEventBus(FeaturedCoursesRecyclerAdapter adapter, EventBus eventBus) {
    adapter.eventBus = eventBus;
  }

  public static void injectCourseAnalytics(FeaturedCoursesRecyclerAdapter adapter, CourseAnalytics courseAnalytics) {
    adapter.courseAnalytics = courseAnalytics;
  }
}
