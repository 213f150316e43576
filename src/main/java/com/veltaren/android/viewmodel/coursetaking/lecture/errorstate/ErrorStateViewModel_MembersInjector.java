package com.veltaren.android.viewmodel.coursetaking.lecture.errorstate;

import com.veltaren.android.AppPreferences;
import com.veltaren.android.analytics.ILectureAnalytics;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.service.IDownloadManager;
import com.veltaren.android.viewmodel.BaseLectureViewModel_MembersInjector;
import com.veltaren.android.viewmodel.LegacyViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger members injector that fills an ErrorStateViewModel's injected fields from five providers.
 * It sets the inherited eventBus, lectureAnalytics, downloadManager and appPreferences through the
 * LegacyViewModel and BaseLectureViewModel injectors, then lectureModel through its own static
 * method. Each injectMembers call asks every provider for a value with get().
 */
public final class ErrorStateViewModel_MembersInjector
    implements MembersInjector<ErrorStateViewModel> {
  /**
   * Providers are kept rather than values, so each value is resolved when injectMembers runs, not
   * when this injector is built.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ILectureAnalytics> lectureAnalyticsProvider;

  private final Provider<IDownloadManager> downloadManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<LectureModel> lectureModelProvider;

  /**
   * Each argument is stored as given; a null provider only fails once injectMembers calls get() on
   * it.
   */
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
    // Only null is rejected; a non-null instance gets every field, the inherited ones first.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    LegacyViewModel_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseLectureViewModel_MembersInjector.injectLectureAnalytics(
        instance, lectureAnalyticsProvider.get());
    BaseLectureViewModel_MembersInjector.injectDownloadManager(
        instance, downloadManagerProvider.get());
    BaseLectureViewModel_MembersInjector.injectAppPreferences(
        instance, appPreferencesProvider.get());
    // lectureModel is the only field declared on ErrorStateViewModel itself, so it is set last.
    injectLectureModel(instance, lectureModelProvider.get());
  }

  /**
   * Writes the package-private field directly, which needs this class to share the view model's
   * package; it can also set just this one dependency on an existing instance.
   */
  public static void injectLectureModel(
      ErrorStateViewModel instance, LectureModel lectureModel) {
    instance.lectureModel = lectureModel;
  }
}
