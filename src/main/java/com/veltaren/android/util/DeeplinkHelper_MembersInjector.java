/*
 * Fills the five dependency fields of a DeeplinkHelper. The constructor keeps one provider per
 * dependency. injectMembers rejects a null helper and then assigns all five fields from their
 * providers in declaration order. Each static inject method writes one field from a value the
 * caller supplies, so a caller can set fields one by one without any provider.
 */
package com.veltaren.android.util;

import com.veltaren.android.AppPreferences;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.interfaces.LaunchParametersConfiguration;
import com.veltaren.android.job.JobExecuter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeeplinkHelper_MembersInjector implements MembersInjector<DeeplinkHelper> {
  private final Provider<UdemyApplication> appProvider;

  private final Provider<JobExecuter> jobExecuterProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SecurePreferences> securePreferencesProvider;

  private final Provider<LaunchParametersConfiguration> launchParametersConfigurationProvider;

  /**
   * Only stores the providers; nothing is requested from them here.
   */
  public DeeplinkHelper_MembersInjector(
      Provider<UdemyApplication> appProvider,
      Provider<JobExecuter> jobExecuterProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<LaunchParametersConfiguration> launchParametersConfigurationProvider) {
    this.appProvider = appProvider;
    this.jobExecuterProvider = jobExecuterProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.securePreferencesProvider = securePreferencesProvider;
    this.launchParametersConfigurationProvider = launchParametersConfigurationProvider;
  }

  @Override
  public void injectMembers(DeeplinkHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get runs once per injectMembers call, so injecting the same helper twice
    // replaces every field with whatever the providers return at that time.
    instance.app = appProvider.get();
    instance.jobExecuter = jobExecuterProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.securePreferences = securePreferencesProvider.get();
    instance.launchParametersConfiguration = launchParametersConfigurationProvider.get();
  }

  /**
   * Static setters need no injector instance and change only the named field.
   */
  public static void injectApp(DeeplinkHelper instance, UdemyApplication app) {
    instance.app = app;
  }

  public static void injectJobExecuter(
      DeeplinkHelper instance, JobExecuter jobExecuter) {
    instance.jobExecuter = jobExecuter;
  }

  public static void injectAppPreferences(
      DeeplinkHelper instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectSecurePreferences(
      DeeplinkHelper instance, SecurePreferences securePreferences) {
    instance.securePreferences = securePreferences;
  }

  public static void injectLaunchParametersConfiguration(
      DeeplinkHelper instance,
      LaunchParametersConfiguration launchParametersConfiguration) {
    instance.launchParametersConfiguration = launchParametersConfiguration;
  }
}
