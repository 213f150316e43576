/*
 * Dagger members injector for CourseInfoFragment. It holds four providers and, in injectMembers,
 * fetches one value from each and writes it into the fragment's fields for screen analytics, the
 * event bus, the application and the download manager.
 */
package com.veltaren.android.view.coursetaking;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseFragment;
import com.veltaren.android.analytics.ScreenAnalytics;
import com.veltaren.android.service.IDownloadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CourseInfoFragment_MembersInjector implements MembersInjector<CourseInfoFragment> {
  private final Provider<ScreenAnalytics> screenAnalyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UdemyApplication> applicationProvider;

  private final Provider<IDownloadManager> downloadManagerProvider;

  public CourseInfoFragment_MembersInjector(
      Provider<ScreenAnalytics> screenAnalyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UdemyApplication> applicationProvider,
      Provider<IDownloadManager> downloadManagerProvider) {
    this.screenAnalyticsProvider = screenAnalyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.applicationProvider = applicationProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  /**
   * Must run before the fragment uses any of these fields; each call asks the providers again and
   * overwrites earlier values.
   */
  @Override
  public void injectMembers(CourseInfoFragment instance) {
    // BaseViewModelFragment declares an eventBus of its own, which hides BaseFragment's.
    instance.screenAnalytics = screenAnalyticsProvider.get();
    ((BaseFragment) instance).eventBus = eventBusProvider.get();
    instance.udemyApplication = applicationProvider.get();
    // downloadManager must stay non-private so this class can set it.
    injectDownloadManager(instance, downloadManagerProvider.get());
  }

  /**
   * Static so the download manager can be set on its own, apart from a full injectMembers call.
   */
  public static void injectDownloadManager(CourseInfoFragment instance, IDownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }
}
