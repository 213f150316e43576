/*
 * Fills the service's seven injected fields from providers. The constructor stores the providers.
 * injectMembers takes one value from each and hands it to a matching public static setter. The
 * setters write straight into the service's fields, so those fields must be visible from this
 * package.
 */
package com.veltaren.android.player.exoplayer;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.cast.CastManager;
import com.veltaren.android.helper.ExoplayerManager;
import com.veltaren.android.helper.MediaNotificationHelper;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.util.SecurePreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UdemyExoplayerService_MembersInjector implements MembersInjector<UdemyExoplayerService> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<MediaNotificationHelper> mediaNotificationHelperProvider;

  private final Provider<UdemyApplication> applicationProvider;

  private final Provider<JobExecuter> jobExecuterProvider;

  private final Provider<SecurePreferences> securePreferencesProvider;

  private final Provider<CastManager> castManagerProvider;

  private final Provider<ExoplayerManager> exoplayerManagerProvider;

  /**
   * Stores providers only; a provider that would fail does so at injection time, not here.
   */
  public UdemyExoplayerService_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<MediaNotificationHelper> mediaNotificationHelperProvider,
      Provider<UdemyApplication> applicationProvider, Provider<JobExecuter> jobExecuterProvider,
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<CastManager> castManagerProvider,
      Provider<ExoplayerManager> exoplayerManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.mediaNotificationHelperProvider = mediaNotificationHelperProvider;
    this.applicationProvider = applicationProvider;
    this.jobExecuterProvider = jobExecuterProvider;
    this.securePreferencesProvider = securePreferencesProvider;
    this.castManagerProvider = castManagerProvider;
    this.exoplayerManagerProvider = exoplayerManagerProvider;
  }

  @Override
  public void injectMembers(UdemyExoplayerService instance) {
    // Each get() is called once per injection in the order listed. If a provider throws, the
    // fields before it are already set and the rest keep their old values.
    injectEventBus(instance, eventBusProvider.get());
    injectMediaNotificationHelper(instance, mediaNotificationHelperProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectJobExecuter(instance, jobExecuterProvider.get());
    injectSecurePreferences(instance, securePreferencesProvider.get());
    injectCastManager(instance, castManagerProvider.get());
    injectExoplayerManager(instance, exoplayerManagerProvider.get());
  }

  /**
   * Each setter is a plain field write with no null check, so passing null clears the field; any
   * one can be called alone to set a single field.
   */
  public static void injectEventBus(UdemyExoplayerService instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectMediaNotificationHelper(UdemyExoplayerService instance,
      MediaNotificationHelper mediaNotificationHelper) {
    instance.mediaNotificationHelper = mediaNotificationHelper;
  }

  public static void injectApplication(UdemyExoplayerService instance,
      UdemyApplication application) {
    instance.application = application;
  }

  public static void injectJobExecuter(UdemyExoplayerService instance, JobExecuter jobExecuter) {
    instance.jobExecuter = jobExecuter;
  }

  public static void injectSecurePreferences(UdemyExoplayerService instance,
      SecurePreferences securePreferences) {
    instance.securePreferences = securePreferences;
  }

  public static void injectCastManager(UdemyExoplayerService instance, CastManager castManager) {
    instance.castManager = castManager;
  }

  public static void injectExoplayerManager(UdemyExoplayerService instance,
      ExoplayerManager exoplayerManager) {
    instance.exoplayerManager = exoplayerManager;
  }
}
