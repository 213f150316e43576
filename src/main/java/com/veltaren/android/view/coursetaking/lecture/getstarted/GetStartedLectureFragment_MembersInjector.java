/*
 * Fills GetStartedLectureFragment's injectable fields, including the ones it inherits, from five
 * providers that are fixed when the injector is constructed. injectMembers asks each provider for
 * one value per call, in a fixed order. It writes the inherited fields directly, except
 * courseTakingConfiguration, which goes through BaseLectureFragment_MembersInjector, and it sets
 * exoplayerManager last. injectExoplayerManager sets only that one field, from a value the caller
 * supplies.
 */
package com.veltaren.android.view.coursetaking.lecture.getstarted;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseFragment;
import com.veltaren.android.analytics.ScreenAnalytics;
import com.veltaren.android.helper.ExoplayerManager;
import com.veltaren.android.interfaces.CourseTakingConfiguration;
import com.veltaren.android.view.coursetaking.lecture.BaseLectureFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetStartedLectureFragment_MembersInjector
    implements MembersInjector<GetStartedLectureFragment> {
  private final Provider<ScreenAnalytics> screenAnalyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UdemyApplication> udemyApplicationProvider;

  private final Provider<CourseTakingConfiguration> courseTakingConfigurationProvider;

  private final Provider<ExoplayerManager> exoplayerManagerProvider;

  /**
   * The providers are only stored; a null provider fails only when injectMembers calls get() on
   * it.
   */
  public GetStartedLectureFragment_MembersInjector(
      Provider<ScreenAnalytics> screenAnalyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UdemyApplication> udemyApplicationProvider,
      Provider<CourseTakingConfiguration> courseTakingConfigurationProvider,
      Provider<ExoplayerManager> exoplayerManagerProvider) {
    this.screenAnalyticsProvider = screenAnalyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.udemyApplicationProvider = udemyApplicationProvider;
    this.courseTakingConfigurationProvider = courseTakingConfigurationProvider;
    this.exoplayerManagerProvider = exoplayerManagerProvider;
  }

  /**
   * Each call assigns whatever the providers return and replaces any earlier values.
   */
  @Override
  public void injectMembers(GetStartedLectureFragment instance) {

    // BaseViewModelFragment declares an eventBus of its own, which hides BaseFragment's.
    instance.screenAnalytics = screenAnalyticsProvider.get();
    ((BaseFragment) instance).eventBus = eventBusProvider.get();
    // The application field is written directly, in the same way as screenAnalytics.
    instance.udemyApplication = udemyApplicationProvider.get();
    // courseTakingConfiguration is assigned through BaseLectureFragment_MembersInjector's static
    // helper, not by a direct field write, so that class controls how it is set.
    BaseLectureFragment_MembersInjector.injectCourseTakingConfiguration(
        instance, courseTakingConfigurationProvider.get());
    // exoplayerManager is the only injected field that GetStartedLectureFragment declares itself;
    // onCreate uses it right after injection.
    instance.exoplayerManager = exoplayerManagerProvider.get();
  }

  /**
   * Sets exoplayerManager alone, from the caller's value instead of a provider; no other field
   * changes.
   */
  public static void injectExoplayerManager(
      GetStartedLectureFragment instance, ExoplayerManager exoplayerManager) {
    instance.exoplayerManager = exoplayerManager;
  }
}
