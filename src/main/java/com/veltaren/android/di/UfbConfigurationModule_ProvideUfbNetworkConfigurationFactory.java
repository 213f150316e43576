/*
 * Supplies the NetworkConfiguration that the API client and data manager factories in this package
 * take through a provider. UfbConfigurationModule.provideUfbNetworkConfiguration builds it from
 * SecurePreferences. get() passes the stored module and provider to provideInstance, which
 * resolves the preferences and goes through the null-checking proxy. create() builds the factory
 * from the same two inputs.
 */
package com.veltaren.android.di;

import com.veltaren.android.interfaces.NetworkConfiguration;
import com.veltaren.android.util.SecurePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UfbConfigurationModule_ProvideUfbNetworkConfigurationFactory implements Factory<NetworkConfiguration> {
  private final UfbConfigurationModule module;

  private final Provider<SecurePreferences> securePreferencesProvider;

  public UfbConfigurationModule_ProvideUfbNetworkConfigurationFactory(
      UfbConfigurationModule module, Provider<SecurePreferences> securePreferencesProvider) {
    this.module = module;
    this.securePreferencesProvider = securePreferencesProvider;
  }

  @Override
  public NetworkConfiguration get() {
    return provideInstance(module, securePreferencesProvider);
  }

  public static NetworkConfiguration provideInstance(UfbConfigurationModule module,
      Provider<SecurePreferences> securePreferencesProvider) {
    // The preferences are fetched on each call, so every get() asks the provider again.
    return proxyProvideUfbNetworkConfiguration(module, securePreferencesProvider.get());
  }

  public static UfbConfigurationModule_ProvideUfbNetworkConfigurationFactory create(
      UfbConfigurationModule module, Provider<SecurePreferences> securePreferencesProvider) {
    return new UfbConfigurationModule_ProvideUfbNetworkConfigurationFactory(module, securePreferencesProvider);
  }

  public static NetworkConfiguration proxyProvideUfbNetworkConfiguration(
      UfbConfigurationModule instance, SecurePreferences securePreferences) {
    // A null result from the module becomes a NullPointerException here rather than being
    // returned.
    return Preconditions.checkNotNull(instance.provideUfbNetworkConfiguration(securePreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
