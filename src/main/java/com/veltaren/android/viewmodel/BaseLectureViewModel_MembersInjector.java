/*
 * Dagger members injector that fills BaseLectureViewModel's injected fields from four providers.
 * injectMembers reads each provider once per call. It sets eventBus first, through
 * LegacyViewModel_MembersInjector because that field is declared on the parent class, then the
 * analytics, download manager and preferences fields. Each static inject method sets one field and
 * can be called on its own.
 */
package com.veltaren.android.viewmodel;

import com.veltaren.android.AppPreferences;
import com.veltaren.android.analytics.ILectureAnalytics;
import com.veltaren.android.service.IDownloadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BaseLectureViewModel_MembersInjector
    implements MembersInjector<BaseLectureViewModel> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ILectureAnalytics> lectureAnalyticsProvider;

  private final Provider<IDownloadManager> downloadManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public BaseLectureViewModel_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ILectureAnalytics> lectureAnalyticsProvider,
      Provider<IDownloadManager> downloadManagerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.eventBusProvider = eventBusProvider;
    this.lectureAnalyticsProvider = lectureAnalyticsProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public void injectMembers(BaseLectureViewModel instance) {
    // Each provider is asked again on every injectMembers call, so whether instances are shared
    // follows from how the provider is scoped.
    LegacyViewModel_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    injectLectureAnalytics(instance, lectureAnalyticsProvider.get());
    injectDownloadManager(instance, downloadManagerProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  public static void injectLectureAnalytics(
      BaseLectureViewModel instance, ILectureAnalytics lectureAnalytics) {
    instance.lectureAnalytics = lectureAnalytics;
  }

  public static void injectDownloadManager(
      BaseLectureViewModel instance, IDownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }

  public static void injectAppPreferences(
      BaseLectureViewModel instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
