package com.veltaren.android.viewmodel.coursetaking.lecture.errorstate;

import com.veltaren.android.AppPreferences;
import com.veltaren.android.analytics.ILectureAnalytics;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.service.IDownloadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger injector for ErrorStateViewModel. The first four providers are the same in every injector
 * here; only the trailing ones vary.
 */
public final class ErrorStateViewModel_MembersInjector
    implements MembersInjector<ErrorStateViewModel> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ILectureAnalytics> lectureAnalyticsProvider;

  private final Provider<IDownloadManager> downloadManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<LectureModel> lectureModelProvider;

  public ErrorStateViewModel_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ILectureAnalytics> lectureAnalyticsProvider,
      Provider<IDownloadManager> downloadManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LectureModel> lectureModelProvider) {
    this.eventBusProvider = eventBusProvider;
    this.lectureAnalyticsProvider = lectureAnalyticsProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.lectureModelProvider = lectureModelProvider;
  }

  @Override
  public void injectMembers(ErrorStateViewModel instance) {
    // Only null is rejected; a non-null instance is left unchanged by this method.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
  }

  /**
   * Writes the field directly, so lectureModel must stay non-private and in this package.
   */
  public static void injectLectureModel(
      ErrorStateViewModel instance, LectureModel lectureModel) {
    instance.lectureModel = lectureModel;
  }
}
