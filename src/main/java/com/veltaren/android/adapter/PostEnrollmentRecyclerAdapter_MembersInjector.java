/*
 * Fills the two injected fields of PostEnrollmentRecyclerAdapter from the supplied providers. The
 * constructor stores seven providers in a fixed parameter order, but injectMembers reads only the
 * discovery configuration and app preferences providers, calling get() on each for every adapter
 * it injects. The two static helpers assign a single field directly, and injectMembers delegates
 * to them.
 */
package com.veltaren.android.adapter;

import com.veltaren.android.AppPreferences;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.CourseAnalytics;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.interfaces.DiscoveryConfiguration;
import com.veltaren.android.util.FunnelTrackingHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PostEnrollmentRecyclerAdapter_MembersInjector
    implements MembersInjector<PostEnrollmentRecyclerAdapter> {
  private final Provider<UdemyApplication> udemyApplicationProvider;

  private final Provider<FunnelTrackingHelper> funnelTrackingHelperProvider;

  private final Provider<CourseAnalytics> courseAnalyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<CourseModel> courseModelProvider;

  private final Provider<DiscoveryConfiguration> discoveryConfigurationProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Callers must pass the providers in exactly this order, because arguments of different Provider
   * types are matched by position.
   */
  public PostEnrollmentRecyclerAdapter_MembersInjector(
      Provider<UdemyApplication> udemyApplicationProvider,
      Provider<FunnelTrackingHelper> funnelTrackingHelperProvider,
      Provider<CourseAnalytics> courseAnalyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CourseModel> courseModelProvider,
      Provider<DiscoveryConfiguration> discoveryConfigurationProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.udemyApplicationProvider = udemyApplicationProvider;
    this.funnelTrackingHelperProvider = funnelTrackingHelperProvider;
    this.courseAnalyticsProvider = courseAnalyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.courseModelProvider = courseModelProvider;
    this.discoveryConfigurationProvider = discoveryConfigurationProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public void injectMembers(PostEnrollmentRecyclerAdapter instance) {
    // Each call asks the provider again, so whether adapters share one instance depends on the
    // provider's scope.
    injectDiscoveryConfiguration(instance, discoveryConfigurationProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * Assigns the package-visible field directly. Passing null leaves the adapter's bindHeader to
   * fail when it checks whether discovery is enabled.
   */
  public static void injectDiscoveryConfiguration(
      PostEnrollmentRecyclerAdapter instance,
      DiscoveryConfiguration discoveryConfiguration) {
    instance.discoveryConfiguration = discoveryConfiguration;
  }

  /**
   * Same direct assignment for the preferences field, which bindHeader reads to decide whether the
   * share view stays visible.
   */
  public static void injectAppPreferences(
      PostEnrollmentRecyclerAdapter instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
