/*
 * Fills every injected field of VideoLectureViewModel, including the ones it inherits. Eleven
 * providers feed thirteen fields in injectMembers. The download-manager and lecture-analytics
 * providers are each called twice, once for the inherited field and once for the subclass's own
 * field. The static setters cover only the fields declared in VideoLectureViewModel, one field per
 * method.
 */
package com.veltaren.android.viewmodel.coursetaking.lecture;

import com.veltaren.android.AppPreferences;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.ILectureAnalytics;
import com.veltaren.android.cast.CastManager;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.helper.ExoplayerManager;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.player.NextLectureTimerDelegate;
import com.veltaren.android.service.IDownloadManager;
import com.veltaren.android.util.SecurePreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class VideoLectureViewModel_MembersInjector implements MembersInjector<VideoLectureViewModel> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ILectureAnalytics> lectureAnalyticsProvider;

  private final Provider<IDownloadManager> downloadManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<LectureModel> lectureModelProvider;

  private final Provider<ExoplayerManager> exoplayerManagerProvider;

  private final Provider<NextLectureTimerDelegate> nextLectureTimerDelegateProvider;

  private final Provider<JobExecuter> jobExecuterProvider;

  private final Provider<UdemyApplication> applicationProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<SecurePreferences> securePreferencesProvider;

  public VideoLectureViewModel_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<ILectureAnalytics> lectureAnalyticsProvider,
      Provider<IDownloadManager> downloadManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LectureModel> lectureModelProvider,
      Provider<ExoplayerManager> exoplayerManagerProvider,
      Provider<NextLectureTimerDelegate> nextLectureTimerDelegateProvider,
      Provider<JobExecuter> jobExecuterProvider,
      Provider<UdemyApplication> applicationProvider,
      Provider<CastManager> castManagerProvider,
      Provider<SecurePreferences> securePreferencesProvider) {
    this.eventBusProvider = eventBusProvider;
    this.lectureAnalyticsProvider = lectureAnalyticsProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.lectureModelProvider = lectureModelProvider;
    this.exoplayerManagerProvider = exoplayerManagerProvider;
    this.nextLectureTimerDelegateProvider = nextLectureTimerDelegateProvider;
    this.jobExecuterProvider = jobExecuterProvider;
    this.applicationProvider = applicationProvider;
    this.castManagerProvider = castManagerProvider;
    this.securePreferencesProvider = securePreferencesProvider;
  }

  @Override
  public void injectMembers(VideoLectureViewModel instance) {
    // A null target fails at once with a NullPointerException, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // eventBus, lectureAnalytics, downloadManager and appPreferences are not declared in
    // VideoLectureViewModel, so these first four assignments fill inherited fields.
    instance.eventBus = eventBusProvider.get();
    instance.lectureAnalytics = lectureAnalyticsProvider.get();
    instance.downloadManager = downloadManagerProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    // The second get on the same provider fills the subclass's own download-manager field; whether
    // both calls return one instance depends on the provider.
    instance.downloadManager2 = downloadManagerProvider.get();
    instance.lectureModel = lectureModelProvider.get();
    instance.exoplayerManager = exoplayerManagerProvider.get();
    instance.nextLectureTimerDelegate = nextLectureTimerDelegateProvider.get();
    // Likewise fills the subclass's own analytics field from the shared analytics provider.
    instance.lectureAnalytics2 = lectureAnalyticsProvider.get();
    instance.jobExecuter = jobExecuterProvider.get();
    instance.application = applicationProvider.get();
    instance.castManager = castManagerProvider.get();
    instance.securePreferences = securePreferencesProvider.get();
  }

  /**
   * Sets only downloadManager2; the inherited downloadManager field is left unchanged.
   */
  public static void injectDownloadManager(VideoLectureViewModel instance, IDownloadManager downloadManager) {
    instance.downloadManager2 = downloadManager;
  }

  public static void injectLectureModel(VideoLectureViewModel instance, LectureModel lectureModel) {
    instance.lectureModel = lectureModel;
  }

  public static void injectExoplayerManager(VideoLectureViewModel instance, ExoplayerManager exoplayerManager) {
    instance.exoplayerManager = exoplayerManager;
  }

  public static void injectNextLectureTimerDelegate(
      VideoLectureViewModel instance, NextLectureTimerDelegate nextLectureTimerDelegate) {
    instance.nextLectureTimerDelegate = nextLectureTimerDelegate;
  }

  /**
   * Sets only lectureAnalytics2 and leaves the inherited lectureAnalytics field as it is.
   */
  public static void injectLectureAnalytics(VideoLectureViewModel instance, ILectureAnalytics lectureAnalytics) {
    instance.lectureAnalytics2 = lectureAnalytics;
  }

  public static void injectJobExecuter(VideoLectureViewModel instance, JobExecuter jobExecuter) {
    instance.jobExecuter = jobExecuter;
  }

  /**
   * Sets the application field, which the shown view-model code never reads.
   */
  public static void injectApplication(VideoLectureViewModel instance, UdemyApplication application) {
    instance.application = application;
  }

  public static void injectCastManager(VideoLectureViewModel instance, CastManager castManager) {
    instance.castManager = castManager;
  }

  /**
   * Sets the injected preferences instance, which playLocalLecture uses; the saved-locale helpers
   * use the SecurePreferences singleton instead.
   */
  public static void injectSecurePreferences(VideoLectureViewModel instance, SecurePreferences securePreferences) {
    instance.securePreferences = securePreferences;
  }
}
