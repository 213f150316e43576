/*
 * Fills the fields of UfbApplication from nine providers. The six fields it shares with
 * UdemyApplication are set through UdemyApplication_MembersInjector's static setters. These calls
 * compile only because a UfbApplication can be passed where a UdemyApplication is expected. The
 * three remaining fields are set through this class's own setters, each after all six shared ones.
 */
package com.veltaren.android;

import com.veltaren.android.analytics.BaseAnalytics;
import com.veltaren.android.cast.CastManager;
import com.veltaren.android.helper.UserHelper;
import com.veltaren.android.interfaces.AppUpgradeConfiguration;
import com.veltaren.android.interfaces.DiscoveryConfiguration;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.user.UfbUserManager;
import com.veltaren.android.util.VisitSystem;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UfbApplication_MembersInjector implements MembersInjector<UfbApplication> {
  private final Provider<JobExecuter> jobExecuterProvider;

  private final Provider<VisitSystem> visitSystemProvider;

  private final Provider<BaseAnalytics> analyticsProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<DiscoveryConfiguration> discoveryConfigurationProvider;

  private final Provider<AppUpgradeConfiguration> appUpgradeConfigurationProvider;

  private final Provider<UfbUserManager> ufbUserManagerProvider;

  private final Provider<UserHelper> userHelperProvider;

  private final Provider<CastManager> castManagerProvider;

  public UfbApplication_MembersInjector(Provider<JobExecuter> jobExecuterProvider,
      Provider<VisitSystem> visitSystemProvider, Provider<BaseAnalytics> analyticsProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DiscoveryConfiguration> discoveryConfigurationProvider,
      Provider<AppUpgradeConfiguration> appUpgradeConfigurationProvider,
      Provider<UfbUserManager> ufbUserManagerProvider, Provider<UserHelper> userHelperProvider,
      Provider<CastManager> castManagerProvider) {
    // Only references are stored; get() runs inside injectMembers.
    this.jobExecuterProvider = jobExecuterProvider;
    this.visitSystemProvider = visitSystemProvider;
    this.analyticsProvider = analyticsProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.discoveryConfigurationProvider = discoveryConfigurationProvider;
    this.appUpgradeConfigurationProvider = appUpgradeConfigurationProvider;
    this.ufbUserManagerProvider = ufbUserManagerProvider;
    this.userHelperProvider = userHelperProvider;
    this.castManagerProvider = castManagerProvider;
  }

  @Override
  public void injectMembers(UfbApplication instance) {
    // The six shared fields are set first, through the superclass injector's setters, so these
    // assignments match those on a plain UdemyApplication.
    UdemyApplication_MembersInjector.injectJobExecuter(instance, jobExecuterProvider.get());
    UdemyApplication_MembersInjector.injectVisitSystem(instance, visitSystemProvider.get());
    UdemyApplication_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    UdemyApplication_MembersInjector.injectPreferences(instance, appPreferencesProvider.get());
    UdemyApplication_MembersInjector.injectDiscoveryConfiguration(instance, discoveryConfigurationProvider.get());
    UdemyApplication_MembersInjector.injectAppUpgradeConfiguration(instance, appUpgradeConfigurationProvider.get());
    // The UfbApplication fields come last; each of the nine providers is called exactly once per
    // injection.
    injectUfbUserManager(instance, ufbUserManagerProvider.get());
    injectUserHelper(instance, userHelperProvider.get());
    injectCastManager(instance, castManagerProvider.get());
  }

  public static void injectUfbUserManager(UfbApplication instance,
      UfbUserManager ufbUserManager) {
    // Assigns the field directly, which works because this class shares UfbApplication's package.
    instance.ufbUserManager = ufbUserManager;
  }

  public static void injectUserHelper(UfbApplication instance, UserHelper userHelper) {
    instance.userHelper = userHelper;
  }

  public static void injectCastManager(UfbApplication instance, CastManager castManager) {
    instance.castManager = castManager;
  }
}
