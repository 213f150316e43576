/*
 * Builds ExoplayerManager instances for Dagger. The factory holds nine providers. Each get() call
 * asks every provider for one value, in constructor order, and passes the values to a new
 * ExoplayerManager. create() is the static entry point that wraps the providers in a factory.
 * provideInstance() does the actual construction and can be called without a factory instance.
 * Nothing is cached here, so whether callers share one manager depends on how the providers and
 * the binding are scoped.
 */
package com.veltaren.android.helper;

import android.content.Context;

import com.veltaren.android.cast.CastManager;
import com.veltaren.android.client.VideoDataManager;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.player.exoplayer.UdemyExoplayer;
import com.veltaren.android.service.DownloadManager;
import com.veltaren.android.user.UserManager;
import com.veltaren.android.util.SecurePreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so the graph can obtain an ExoplayerManager through get(); the nine
 * provider fields are final and fixed at construction.
 */
public final class ExoplayerManager_Factory
    implements Factory<ExoplayerManager> {
  /**
   * Providers are kept instead of resolved values so that each get() pulls values anew, which lets
   * unscoped bindings yield new objects on every call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UdemyExoplayer> udemyExoplayerProvider;

  private final Provider<VideoDataManager> videoDataManagerProvider;

  private final Provider<SubtitlesHelper> subtitlesHelperProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<LectureModel> lectureModelProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<SecurePreferences> securePreferencesProvider;

  public ExoplayerManager_Factory(Provider<Context> contextProvider,
      Provider<UdemyExoplayer> udemyExoplayerProvider,
      Provider<VideoDataManager> videoDataManagerProvider,
      Provider<SubtitlesHelper> subtitlesHelperProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<LectureModel> lectureModelProvider, Provider<CastManager> castManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SecurePreferences> securePreferencesProvider) {
    this.contextProvider = contextProvider;
    this.udemyExoplayerProvider = udemyExoplayerProvider;
    this.videoDataManagerProvider = videoDataManagerProvider;
    this.subtitlesHelperProvider = subtitlesHelperProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.lectureModelProvider = lectureModelProvider;
    this.castManagerProvider = castManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.securePreferencesProvider = securePreferencesProvider;
  }

  /**
   * Delegates to provideInstance with the stored providers, so the instance path and the static
   * path build managers the same way.
   */
  @Override
  public ExoplayerManager get() {
    return provideInstance(contextProvider, udemyExoplayerProvider, videoDataManagerProvider,
        subtitlesHelperProvider, downloadManagerProvider, lectureModelProvider,
        castManagerProvider, userManagerProvider, securePreferencesProvider);
  }

  public static ExoplayerManager provideInstance(Provider<Context> contextProvider,
      Provider<UdemyExoplayer> udemyExoplayerProvider,
      Provider<VideoDataManager> videoDataManagerProvider,
      Provider<SubtitlesHelper> subtitlesHelperProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<LectureModel> lectureModelProvider, Provider<CastManager> castManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SecurePreferences> securePreferencesProvider) {
    // The get() calls run left to right in argument order, so the context provider is resolved
    // first and secure preferences last; if any provider throws, no manager is built.
    return new ExoplayerManager(contextProvider.get(), udemyExoplayerProvider.get(),
        videoDataManagerProvider.get(), subtitlesHelperProvider.get(),
        downloadManagerProvider.get(), lectureModelProvider.get(), castManagerProvider.get(),
        userManagerProvider.get(), securePreferencesProvider.get());
  }

  public static ExoplayerManager_Factory create(Provider<Context> contextProvider,
      Provider<UdemyExoplayer> udemyExoplayerProvider,
      Provider<VideoDataManager> videoDataManagerProvider,
      Provider<SubtitlesHelper> subtitlesHelperProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<LectureModel> lectureModelProvider, Provider<CastManager> castManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SecurePreferences> securePreferencesProvider) {
    // Only stores the providers; nothing is resolved until get() is called on the returned
    // factory.
    return new ExoplayerManager_Factory(contextProvider, udemyExoplayerProvider,
        videoDataManagerProvider, subtitlesHelperProvider, downloadManagerProvider,
        lectureModelProvider, castManagerProvider, userManagerProvider, securePreferencesProvider);
  }
}
