/*
 * Wires six dependencies into a MetricsHelper, among them an AppsFlyerLib instance and an
 * EventBus. The injector holds one provider per dependency from construction onward. injectMembers
 * checks the target for null, then requests a value from each provider and writes it into the
 * matching field. Each static inject method writes one field from a value already in hand.
 */
package com.veltaren.android.util;

import com.appsflyer.AppsFlyerLib;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.interfaces.LaunchParametersConfiguration;
import com.veltaren.android.job.JobExecuter;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MetricsHelper_MembersInjector implements MembersInjector<MetricsHelper> {
  private final Provider<UdemyApplication> appProvider;

  private final Provider<SecurePreferences> securePreferencesProvider;

  private final Provider<AppsFlyerLib> appsFlyerLibProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<JobExecuter> jobExecuterProvider;

  private final Provider<LaunchParametersConfiguration> launchParametersConfigurationProvider;

  /**
   * Providers are only stored here; each is first asked for a value inside injectMembers.
   */
  public MetricsHelper_MembersInjector(
      Provider<UdemyApplication> appProvider,
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<AppsFlyerLib> appsFlyerLibProvider,
      Provider<EventBus> eventBusProvider,
      Provider<JobExecuter> jobExecuterProvider,
      Provider<LaunchParametersConfiguration> launchParametersConfigurationProvider) {
    this.appProvider = appProvider;
    this.securePreferencesProvider = securePreferencesProvider;
    this.appsFlyerLibProvider = appsFlyerLibProvider;
    this.eventBusProvider = eventBusProvider;
    this.jobExecuterProvider = jobExecuterProvider;
    this.launchParametersConfigurationProvider = launchParametersConfigurationProvider;
  }

  @Override
  public void injectMembers(MetricsHelper instance) {
    // A null target raises a NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in this order, so an exception from one provider leaves the fields after it
    // unset. A second injectMembers call overwrites all six fields with the providers' current
    // values.
    instance.app = appProvider.get();
    instance.securePreferences = securePreferencesProvider.get();
    instance.appsFlyerLib = appsFlyerLibProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.jobExecuter = jobExecuterProvider.get();
    instance.launchParametersConfiguration = launchParametersConfigurationProvider.get();
  }

  /**
   * Each static setter replaces a single field and leaves the other five as they are.
   */
  public static void injectApp(MetricsHelper instance, UdemyApplication app) {
    instance.app = app;
  }

  public static void injectSecurePreferences(
      MetricsHelper instance, SecurePreferences securePreferences) {
    instance.securePreferences = securePreferences;
  }

  public static void injectAppsFlyerLib(
      MetricsHelper instance, AppsFlyerLib appsFlyerLib) {
    instance.appsFlyerLib = appsFlyerLib;
  }

  public static void injectEventBus(
      MetricsHelper instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectJobExecuter(
      MetricsHelper instance, JobExecuter jobExecuter) {
    instance.jobExecuter = jobExecuter;
  }

  public static void injectLaunchParametersConfiguration(
      MetricsHelper instance,
      LaunchParametersConfiguration launchParametersConfiguration) {
    instance.launchParametersConfiguration = launchParametersConfiguration;
  }
}
