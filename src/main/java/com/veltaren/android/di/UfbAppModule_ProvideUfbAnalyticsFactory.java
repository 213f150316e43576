/*
 * Supplies UfbAnalytics by passing the SecurePreferences resolved from a Provider to
 * provideUfbAnalytics on the UfbAppModule instance held by the factory. The module is fixed at
 * construction, while the preferences are fetched on each get call. Each call therefore repeats
 * the module call, with nothing cached here.
 */
package com.veltaren.android.di;

import com.veltaren.android.analytics.UfbAnalytics;
import com.veltaren.android.util.SecurePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UfbAppModule_ProvideUfbAnalyticsFactory implements Factory<UfbAnalytics> {
  private final UfbAppModule module;

  /**
   * The preferences are held behind a Provider so they are resolved only when analytics are
   * requested.
   */
  private final Provider<SecurePreferences> securePreferencesProvider;

  public UfbAppModule_ProvideUfbAnalyticsFactory(UfbAppModule module,
      Provider<SecurePreferences> securePreferencesProvider) {
    this.module = module;
    this.securePreferencesProvider = securePreferencesProvider;
  }

  @Override
  public UfbAnalytics get() {
    return provideInstance(module, securePreferencesProvider);
  }

  public static UfbAnalytics provideInstance(UfbAppModule module,
      Provider<SecurePreferences> securePreferencesProvider) {
    // The preferences are resolved before the module is called, and whatever the provider returns
    // is passed on unchecked.
    return proxyProvideUfbAnalytics(module, securePreferencesProvider.get());
  }

  public static UfbAppModule_ProvideUfbAnalyticsFactory create(UfbAppModule module,
      Provider<SecurePreferences> securePreferencesProvider) {
    return new UfbAppModule_ProvideUfbAnalyticsFactory(module, securePreferencesProvider);
  }

  public static UfbAnalytics proxyProvideUfbAnalytics(UfbAppModule instance,
      SecurePreferences securePreferences) {
    // If the module returns null, a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(instance.provideUfbAnalytics(securePreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
