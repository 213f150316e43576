/*
 * Fills six dependencies of the about-instructor fragment: screen analytics, the event bus, the
 * application object, the course model, the discovery configuration and the CLPDataManager.
 * injectMembers asks each provider for a value in declaration order and assigns the fields
 * directly. Five static setters each set a single field from a value already in hand;
 * screenAnalytics has no setter in this class.
 */
package com.veltaren.android.subview;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.ScreenAnalytics;
import com.veltaren.android.client.CLPDataManager;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.interfaces.DiscoveryConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AboutInstructorFragment_MembersInjector implements MembersInjector<AboutInstructorFragment> {
  private final Provider<ScreenAnalytics> screenAnalyticsProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<UdemyApplication> udemyApplicationProvider;
  private final Provider<CourseModel> courseModelProvider;
  private final Provider<DiscoveryConfiguration> discoveryConfigurationProvider;
  private final Provider<CLPDataManager> clpDataManagerProvider;

  public AboutInstructorFragment_MembersInjector(
      Provider<ScreenAnalytics> screenAnalyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UdemyApplication> udemyApplicationProvider,
      Provider<CourseModel> courseModelProvider,
      Provider<DiscoveryConfiguration> discoveryConfigurationProvider,
      Provider<CLPDataManager> clpDataManagerProvider) {
    this.screenAnalyticsProvider = screenAnalyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.udemyApplicationProvider = udemyApplicationProvider;
    this.courseModelProvider = courseModelProvider;
    this.discoveryConfigurationProvider = discoveryConfigurationProvider;
    this.clpDataManagerProvider = clpDataManagerProvider;
  }

  @Override
  public void injectMembers(AboutInstructorFragment instance) {
    // Provider.get runs on every call, so whether fragments share objects depends on each
    // provider's scope.
    instance.screenAnalytics = screenAnalyticsProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.udemyApplication = udemyApplicationProvider.get();
    instance.courseModel = courseModelProvider.get();
    instance.discoveryConfiguration = discoveryConfigurationProvider.get();
    instance.clpDataManager = clpDataManagerProvider.get();
  }

  /**
   * Each static setter writes only its own field, so one dependency can be replaced without
   * touching the others.
   */
  public static void injectCourseModel(AboutInstructorFragment instance, CourseModel courseModel) {
    instance.courseModel = courseModel;
  }

  public static void injectUdemyApplication(AboutInstructorFragment instance, UdemyApplication udemyApplication) {
    instance.udemyApplication = udemyApplication;
  }

  public static void injectDiscoveryConfiguration(AboutInstructorFragment instance, DiscoveryConfiguration discoveryConfiguration) {
    instance.discoveryConfiguration = discoveryConfiguration;
  }

  public static void injectEventBus(AboutInstructorFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectClpDataManager(AboutInstructorFragment instance, CLPDataManager clpDataManager) {
    instance.clpDataManager = clpDataManager;
  }
}
