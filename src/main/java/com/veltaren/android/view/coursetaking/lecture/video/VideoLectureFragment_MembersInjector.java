/*
 * Dagger members injector for the video lecture fragment. The constructor keeps one provider per
 * injected field, and injectMembers takes a value from each and assigns it to the fragment. The
 * static methods each set one of the fragment's own fields directly, without any provider.
 */
package com.veltaren.android.view.coursetaking.lecture.video;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseFragment;
import com.veltaren.android.analytics.ScreenAnalytics;
import com.veltaren.android.cast.CastManager;
import com.veltaren.android.helper.ExoplayerManager;
import com.veltaren.android.helper.SubtitlesHelper;
import com.veltaren.android.interfaces.CourseTakingConfiguration;
import com.veltaren.android.player.NextLectureTimerDelegate;
import com.veltaren.android.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger members injector. It assigns the six fields declared in VideoLectureFragment and the three
 * of BaseFragment from their providers.
 */
public final class VideoLectureFragment_MembersInjector
    implements MembersInjector<VideoLectureFragment> {
  private final Provider<ScreenAnalytics> screenAnalyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UdemyApplication> applicationProvider;

  private final Provider<CourseTakingConfiguration> courseTakingConfigurationProvider;

  private final Provider<NextLectureTimerDelegate> nextLectureTimerDelegateProvider;

  private final Provider<SubtitlesHelper> subtitlesHelperProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<ExoplayerManager> exoplayerManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Providers are stored as given without null checks, so a null provider only fails when
   * injectMembers calls get on it.
   */
  public VideoLectureFragment_MembersInjector(
      Provider<ScreenAnalytics> screenAnalyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UdemyApplication> applicationProvider,
      Provider<CourseTakingConfiguration> courseTakingConfigurationProvider,
      Provider<NextLectureTimerDelegate> nextLectureTimerDelegateProvider,
      Provider<SubtitlesHelper> subtitlesHelperProvider,
      Provider<CastManager> castManagerProvider,
      Provider<ExoplayerManager> exoplayerManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.screenAnalyticsProvider = screenAnalyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.applicationProvider = applicationProvider;
    this.courseTakingConfigurationProvider = courseTakingConfigurationProvider;
    this.nextLectureTimerDelegateProvider = nextLectureTimerDelegateProvider;
    this.subtitlesHelperProvider = subtitlesHelperProvider;
    this.castManagerProvider = castManagerProvider;
    this.exoplayerManagerProvider = exoplayerManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public void injectMembers(VideoLectureFragment instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // Each call takes a fresh get() from every provider, so the instance received depends on that
    // binding's scope. No assignment depends on another, so their order does not matter.
    // BaseViewModelFragment declares an eventBus of its own, which hides BaseFragment's.
    instance.screenAnalytics = screenAnalyticsProvider.get();
    ((BaseFragment) instance).eventBus = eventBusProvider.get();
    instance.udemyApplication = applicationProvider.get();
    instance.nextLectureTimerDelegate = nextLectureTimerDelegateProvider.get();
    instance.subtitlesHelper = subtitlesHelperProvider.get();
    instance.castManager = castManagerProvider.get();
    instance.exoplayerManager = exoplayerManagerProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.courseTakingConfiguration = courseTakingConfigurationProvider.get();
  }

  /**
   * Only the six fields declared in VideoLectureFragment have a static setter here. Each one
   * writes that single field and leaves every other field unchanged.
   */
  public static void injectNextLectureTimerDelegate(
      VideoLectureFragment instance, NextLectureTimerDelegate nextLectureTimerDelegate) {
    instance.nextLectureTimerDelegate = nextLectureTimerDelegate;
  }

  public static void injectSubtitlesHelper(
      VideoLectureFragment instance, SubtitlesHelper subtitlesHelper) {
    instance.subtitlesHelper = subtitlesHelper;
  }

  public static void injectCastManager(
      VideoLectureFragment instance, CastManager castManager) {
    instance.castManager = castManager;
  }

  public static void injectExoplayerManager(
      VideoLectureFragment instance, ExoplayerManager exoplayerManager) {
    instance.exoplayerManager = exoplayerManager;
  }

  public static void injectUserManager(
      VideoLectureFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectCourseTakingConfiguration(
      VideoLectureFragment instance, CourseTakingConfiguration courseTakingConfiguration) {
    instance.courseTakingConfiguration = courseTakingConfiguration;
  }
}
