/*
 * Supplies LaunchParametersConfiguration values, which UfbConfigurationModule builds from secure
 * preferences, the application, the data manager, a user helper and analytics. The factory stores
 * the module plus one provider per dependency. get() hands them all to provideInstance, which
 * resolves each one and calls the null-checking proxy method. The static create() and
 * provideInstance let callers build the factory or obtain a value without holding an instance.
 */
package com.veltaren.android.di;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.UfbDataManager;
import com.veltaren.android.analytics.UfbAnalytics;
import com.veltaren.android.helper.UserHelper;
import com.veltaren.android.interfaces.LaunchParametersConfiguration;
import com.veltaren.android.util.SecurePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UfbConfigurationModule_ProvideLaunchParameterConfigurationFactory implements Factory<LaunchParametersConfiguration> {
  private final UfbConfigurationModule module;

  private final Provider<SecurePreferences> securePreferencesProvider;

  private final Provider<UdemyApplication> udemyApplicationProvider;

  private final Provider<UfbDataManager> dataManagerProvider;

  private final Provider<UserHelper> userHelperProvider;

  private final Provider<UfbAnalytics> analyticsProvider;

  /**
   * This only stores the references and calls no provider, so no dependency is resolved until
   * get() runs.
   */
  public UfbConfigurationModule_ProvideLaunchParameterConfigurationFactory(
      UfbConfigurationModule module, Provider<SecurePreferences> securePreferencesProvider,
      Provider<UdemyApplication> udemyApplicationProvider,
      Provider<UfbDataManager> dataManagerProvider, Provider<UserHelper> userHelperProvider,
      Provider<UfbAnalytics> analyticsProvider) {
    this.module = module;
    this.securePreferencesProvider = securePreferencesProvider;
    this.udemyApplicationProvider = udemyApplicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.userHelperProvider = userHelperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LaunchParametersConfiguration get() {
    return provideInstance(module, securePreferencesProvider, udemyApplicationProvider, dataManagerProvider, userHelperProvider, analyticsProvider);
  }

  public static LaunchParametersConfiguration provideInstance(UfbConfigurationModule module,
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<UdemyApplication> udemyApplicationProvider,
      Provider<UfbDataManager> dataManagerProvider, Provider<UserHelper> userHelperProvider,
      Provider<UfbAnalytics> analyticsProvider) {
    // Java evaluates these calls left to right, so preferences, application, data manager, user
    // helper and analytics are resolved in that order. An exception from any provider stops the
    // remaining ones and skips the module method.
    return proxyProvideLaunchParameterConfiguration(module, securePreferencesProvider.get(), udemyApplicationProvider.get(), dataManagerProvider.get(), userHelperProvider.get(), analyticsProvider.get());
  }

  public static UfbConfigurationModule_ProvideLaunchParameterConfigurationFactory create(
      UfbConfigurationModule module, Provider<SecurePreferences> securePreferencesProvider,
      Provider<UdemyApplication> udemyApplicationProvider,
      Provider<UfbDataManager> dataManagerProvider, Provider<UserHelper> userHelperProvider,
      Provider<UfbAnalytics> analyticsProvider) {
    return new UfbConfigurationModule_ProvideLaunchParameterConfigurationFactory(module, securePreferencesProvider, udemyApplicationProvider, dataManagerProvider, userHelperProvider, analyticsProvider);
  }

  public static LaunchParametersConfiguration proxyProvideLaunchParameterConfiguration(
      UfbConfigurationModule instance, SecurePreferences securePreferences,
      UdemyApplication udemyApplication, UfbDataManager dataManager, UserHelper userHelper,
      UfbAnalytics analytics) {
    // The module receives the resolved objects, not their providers, so it works with one fixed
    // set of dependencies per call. A null return is reported as a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideLaunchParameterConfiguration(securePreferences, udemyApplication, dataManager, userHelper, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
