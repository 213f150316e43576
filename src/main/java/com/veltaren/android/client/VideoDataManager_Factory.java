/*
 * Dagger factory that builds a VideoDataManager from six providers. The constructor and create
 * only store the providers, and nothing is resolved until get is called. get calls each provider
 * once and constructs a new VideoDataManager on every call, so sharing depends only on what the
 * providers return.
 */
package com.veltaren.android.client;

import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.service.DownloadManager;
import com.veltaren.android.user.UserManager;
import com.veltaren.android.util.SecurePreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoDataManager_Factory implements Factory<VideoDataManager> {
  /**
   * Providers are stored rather than their values, so each dependency is resolved when get runs,
   * not when the factory is built.
   */
  private final Provider<LectureModel> lectureModelProvider;
  private final Provider<DownloadManager> downloadManagerProvider;
  private final Provider<JobExecuter> jobExecuterProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<SecurePreferences> securePreferencesProvider;
  private final Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider;

  public VideoDataManager_Factory(Provider<LectureModel> lectureModelProvider,
      Provider<DownloadManager> downloadManagerProvider, Provider<JobExecuter> jobExecuterProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider) {
    this.lectureModelProvider = lectureModelProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.jobExecuterProvider = jobExecuterProvider;
    this.userManagerProvider = userManagerProvider;
    this.securePreferencesProvider = securePreferencesProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public VideoDataManager get() {
    // Routes through the static helper so instance and static callers share one construction path.
    return newVideoDataManager(lectureModelProvider, downloadManagerProvider, jobExecuterProvider,
        userManagerProvider, securePreferencesProvider, apiClientProvider);
  }

  /**
   * Static equivalent of the constructor; each call returns a new factory.
   */
  public static VideoDataManager_Factory create(Provider<LectureModel> lectureModelProvider,
      Provider<DownloadManager> downloadManagerProvider, Provider<JobExecuter> jobExecuterProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider) {
    return new VideoDataManager_Factory(lectureModelProvider, downloadManagerProvider,
        jobExecuterProvider, userManagerProvider, securePreferencesProvider, apiClientProvider);
  }

  public static VideoDataManager newVideoDataManager(Provider<LectureModel> lectureModelProvider,
      Provider<DownloadManager> downloadManagerProvider, Provider<JobExecuter> jobExecuterProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider) {
    // Java evaluates arguments left to right, so the providers are resolved in parameter order,
    // each exactly once, and their values are passed by position to VideoDataManager's
    // constructor.
    return new VideoDataManager(lectureModelProvider.get(), downloadManagerProvider.get(),
        jobExecuterProvider.get(), userManagerProvider.get(), securePreferencesProvider.get(),
        apiClientProvider.get());
  }
}
