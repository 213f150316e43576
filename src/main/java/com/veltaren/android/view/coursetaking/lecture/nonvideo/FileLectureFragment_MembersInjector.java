/*
 * Fills FileLectureFragment's fields from six providers. Five are the same ones
 * NonVideoLectureFragment_MembersInjector uses, and they are written directly, except
 * courseTakingConfiguration, which goes through BaseLectureFragment_MembersInjector. The sixth
 * provides jobExecuter, the field FileLectureFragment declares itself. injectMembers calls each
 * provider once per call, in a fixed order ending with jobExecuter; injectJobExecuter sets only
 * that field, from a caller value.
 */
package com.veltaren.android.view.coursetaking.lecture.nonvideo;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseFragment;
import com.veltaren.android.analytics.ScreenAnalytics;
import com.veltaren.android.helper.ExoplayerManager;
import com.veltaren.android.interfaces.CourseTakingConfiguration;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.view.coursetaking.lecture.BaseLectureFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FileLectureFragment_MembersInjector implements MembersInjector<FileLectureFragment> {
  private final Provider<ScreenAnalytics> screenAnalyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UdemyApplication> udemyApplicationProvider;

  private final Provider<CourseTakingConfiguration> courseTakingConfigurationProvider;

  private final Provider<ExoplayerManager> exoplayerManagerProvider;

  private final Provider<JobExecuter> jobExecuterProvider;

  /**
   * The providers are only stored; none is called until injectMembers, so each injection gets
   * whatever the providers return at that moment.
   */
  public FileLectureFragment_MembersInjector(
      Provider<ScreenAnalytics> screenAnalyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UdemyApplication> udemyApplicationProvider,
      Provider<CourseTakingConfiguration> courseTakingConfigurationProvider,
      Provider<ExoplayerManager> exoplayerManagerProvider,
      Provider<JobExecuter> jobExecuterProvider) {
    this.screenAnalyticsProvider = screenAnalyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.udemyApplicationProvider = udemyApplicationProvider;
    this.courseTakingConfigurationProvider = courseTakingConfigurationProvider;
    this.exoplayerManagerProvider = exoplayerManagerProvider;
    this.jobExecuterProvider = jobExecuterProvider;
  }

  /**
   * Each call replaces jobExecuter and the inherited fields with the providers' current results.
   */
  @Override
  public void injectMembers(FileLectureFragment instance) {

    // BaseViewModelFragment declares an eventBus of its own, which hides BaseFragment's.
    instance.screenAnalytics = screenAnalyticsProvider.get();
    ((BaseFragment) instance).eventBus = eventBusProvider.get();
    instance.udemyApplication = udemyApplicationProvider.get();
    // courseTakingConfiguration goes through BaseLectureFragment_MembersInjector's static helper
    // rather than a direct write.
    BaseLectureFragment_MembersInjector.injectCourseTakingConfiguration(
        instance, courseTakingConfigurationProvider.get());
    // exoplayerManager is NonVideoLectureFragment's protected field, assigned exactly as
    // NonVideoLectureFragment_MembersInjector assigns it.
    instance.exoplayerManager = exoplayerManagerProvider.get();
    instance.jobExecuter = jobExecuterProvider.get();
  }

  /**
   * Assigns jobExecuter alone, from the value the caller supplies; no provider is consulted and no
   * other field changes.
   */
  public static void injectJobExecuter(FileLectureFragment instance,
      JobExecuter jobExecuter) {
    instance.jobExecuter = jobExecuter;
  }
}
