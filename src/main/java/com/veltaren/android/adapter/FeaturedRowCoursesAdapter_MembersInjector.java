/*
 * Fills six fields of a FeaturedRowCoursesAdapter from providers given to the constructor:
 * application, funnel-tracking helper, course analytics, event bus, course model and discovery
 * configuration. injectMembers fetches one value from each provider and hands it to the matching
 * static setter. The static setters can also be called on their own to set one field.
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

public final class FeaturedRowCoursesAdapter_MembersInjector implements MembersInjector<FeaturedRowCoursesAdapter> {
  private final Provider<UdemyApplication> applicationProvider;

  private final Provider<FunnelTrackingHelper> funnelTrackingHelperProvider;

  private final Provider<CourseAnalytics> courseAnalyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<CourseModel> courseModelProvider;

  private final Provider<DiscoveryConfiguration> discoveryConfigurationProvider;

  /**
   * Each provider is stored unchanged; none is queried until injectMembers runs, so constructing
   * the injector has no effect on any adapter.
   */
  public FeaturedRowCoursesAdapter_MembersInjector(Provider<UdemyApplication> applicationProvider,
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
  public void injectMembers(FeaturedRowCoursesAdapter instance) {
    // Fields are set in declaration order, from application first to discovery configuration last.
    // If a provider throws, injection stops partway and the later fields stay unset.
    injectApplication(instance, applicationProvider.get());
    injectFunnelTrackingHelper(instance, funnelTrackingHelperProvider.get());
    injectCourseAnalytics(instance, courseAnalyticsProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectCourseModel(instance, courseModelProvider.get());
    injectDiscoveryConfiguration(instance, discoveryConfigurationProvider.get());
  }

  /**
   * Every setter here writes the adapter's field directly, so those fields must be visible from
   * this package.
   */
  public static void injectApplication(FeaturedRowCoursesAdapter adapter, UdemyApplication application) {
    adapter.application = application;
  }

  public static void injectFunnelTrackingHelper(FeaturedRowCoursesAdapter adapter, FunnelTrackingHelper funnelTrackingHelper) {
    adapter.funnelTrackingHelper = funnelTrackingHelper;
  }

  public static void injectCourseAnalytics(FeaturedRowCoursesAdapter adapter, CourseAnalytics courseAnalytics) {
    adapter.courseAnalytics = courseAnalytics;
  }

  public static void injectEventBus(FeaturedRowCoursesAdapter adapter, EventBus eventBus) {
    adapter.eventBus = eventBus;
  }

  public static void injectCourseModel(FeaturedRowCoursesAdapter adapter, CourseModel courseModel) {
    adapter.courseModel = courseModel;
  }

  public static void injectDiscoveryConfiguration(FeaturedRowCoursesAdapter adapter, DiscoveryConfiguration discoveryConfiguration) {
    adapter.discoveryConfiguration = discoveryConfiguration;
  }
}
