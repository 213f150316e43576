/*
 * Fills six fields of UdemyApplication from six providers, calling each provider once per
 * injectMembers call. The public static setters also let other injectors set these fields on
 * subclasses; UfbApplication_MembersInjector does so.
 */
package com.veltaren.android;

import com.veltaren.android.analytics.BaseAnalytics;
import com.veltaren.android.interfaces.AppUpgradeConfiguration;
import com.veltaren.android.interfaces.DiscoveryConfiguration;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.util.VisitSystem;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UdemyApplication_MembersInjector implements MembersInjector<UdemyApplication> {
  private final Provider<JobExecuter> jobExecuterProvider;

  private final Provider<VisitSystem> visitSystemProvider;

  private final Provider<BaseAnalytics> analyticsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<DiscoveryConfiguration> discoveryConfigurationProvider;

  private final Provider<AppUpgradeConfiguration> appUpgradeConfigurationProvider;

  public UdemyApplication_MembersInjector(Provider<JobExecuter> jobExecuterProvider,
      Provider<VisitSystem> visitSystemProvider, Provider<BaseAnalytics> analyticsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DiscoveryConfiguration> discoveryConfigurationProvider,
      Provider<AppUpgradeConfiguration> appUpgradeConfigurationProvider) {
    // Only references are stored here; get() runs later, inside injectMembers.
    this.jobExecuterProvider = jobExecuterProvider;
    this.visitSystemProvider = visitSystemProvider;
    this.analyticsProvider = analyticsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.discoveryConfigurationProvider = discoveryConfigurationProvider;
    this.appUpgradeConfigurationProvider = appUpgradeConfigurationProvider;
  }

  @Override
  public void injectMembers(UdemyApplication instance) {
    // The calls follow the constructor's parameter order, and no two fields share a provider.
    injectJobExecuter(instance, jobExecuterProvider.get());
    injectVisitSystem(instance, visitSystemProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPreferences(instance, appPreferencesProvider.get());
    injectDiscoveryConfiguration(instance, discoveryConfigurationProvider.get());
    injectAppUpgradeConfiguration(instance, appUpgradeConfigurationProvider.get());
  }

  public static void injectJobExecuter(UdemyApplication instance, JobExecuter jobExecuter) {
    instance.jobExecuter = jobExecuter;
  }

  public static void injectVisitSystem(UdemyApplication instance, VisitSystem visitSystem) {
    instance.visitSystem = visitSystem;
  }

  public static void injectAnalytics(UdemyApplication instance, BaseAnalytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Despite the setter's name, the field it assigns is appPreferences.
   */
  public static void injectPreferences(UdemyApplication instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectDiscoveryConfiguration(UdemyApplication instance,
      DiscoveryConfiguration discoveryConfiguration) {
    instance.discoveryConfiguration = discoveryConfiguration;
  }

  public static void injectAppUpgradeConfiguration(UdemyApplication instance,
      AppUpgradeConfiguration appUpgradeConfiguration) {
    instance.appUpgradeConfiguration = appUpgradeConfiguration;
  }
}
