/*
 * Holds five providers fixed at construction. Each injectMembers call takes one value from each
 * provider in a fixed order: screenAnalytics, BaseFragment's eventBus and the application field
 * are written directly, and courseTakingConfiguration goes through
 * BaseLectureFragment_MembersInjector. injectExoplayerManager sets only exoplayerManager, from a
 * value the caller supplies. FileLectureFragment_MembersInjector and
 * YouTubeLectureFragment_MembersInjector repeat the same five assignments and then add
 * jobExecuter.
 */
package com.veltaren.android.view.coursetaking.lecture.nonvideo;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseFragment;
import com.veltaren.android.analytics.ScreenAnalytics;
import com.veltaren.android.helper.ExoplayerManager;
import com.veltaren.android.interfaces.CourseTakingConfiguration;
import com.veltaren.android.view.coursetaking.lecture.BaseLectureFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger member injector for NonVideoLectureFragment. It assigns exoplayerManager and the inherited
 * fields.
 */
public final class NonVideoLectureFragment_MembersInjector
    implements MembersInjector<NonVideoLectureFragment> {
  private final Provider<ScreenAnalytics> screenAnalyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UdemyApplication> udemyApplicationProvider;

  private final Provider<CourseTakingConfiguration> courseTakingConfigurationProvider;

  private final Provider<ExoplayerManager> exoplayerManagerProvider;

  /**
   * The providers are only stored here; every get() call is deferred to injectMembers.
   */
  public NonVideoLectureFragment_MembersInjector(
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
   * Each call overwrites the five fields with the providers' current results; if a provider
   * throws, the fields already written keep their new values.
   */
  @Override
  public void injectMembers(NonVideoLectureFragment instance) {

    // BaseViewModelFragment declares an eventBus of its own, which hides BaseFragment's.
    instance.screenAnalytics = screenAnalyticsProvider.get();
    ((BaseFragment) instance).eventBus = eventBusProvider.get();
    instance.udemyApplication = udemyApplicationProvider.get();
    // courseTakingConfiguration goes through the base injector's static helper instead of a direct
    // write.
    BaseLectureFragment_MembersInjector.injectCourseTakingConfiguration(
        instance, courseTakingConfigurationProvider.get());
    // exoplayerManager is set last; NonVideoLectureFragment.onCreate needs it non-null when it
    // stops playback.
    instance.exoplayerManager = exoplayerManagerProvider.get();
  }

  /**
   * Sets exoplayerManager alone, from the caller's value; no provider is used and the other fields
   * are untouched.
   */
  public static void injectExoplayerManager(
      NonVideoLectureFragment instance, ExoplayerManager exoplayerManager) {
    instance.exoplayerManager = exoplayerManager;
  }
}
