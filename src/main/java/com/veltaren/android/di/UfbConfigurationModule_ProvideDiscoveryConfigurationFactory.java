/*
 * Supplies DiscoveryConfiguration values that UfbConfigurationModule builds from an API client and
 * a data manager. get() passes the stored providers to provideInstance, which resolves both and
 * hands them to the proxy method. That method calls the module and rejects a null result. create()
 * builds a factory from the same three inputs.
 */
package com.veltaren.android.di;

import com.veltaren.android.UfbDataManager;
import com.veltaren.android.api.UfbApiClient;
import com.veltaren.android.interfaces.DiscoveryConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UfbConfigurationModule_ProvideDiscoveryConfigurationFactory implements Factory<DiscoveryConfiguration> {
  private final UfbConfigurationModule module;

  /**
   * The client and data manager are held as providers, so they are looked up on each get() call
   * rather than once at construction.
   */
  private final Provider<UfbApiClient> apiClientProvider;

  private final Provider<UfbDataManager> dataManagerProvider;

  public UfbConfigurationModule_ProvideDiscoveryConfigurationFactory(UfbConfigurationModule module,
      Provider<UfbApiClient> apiClientProvider, Provider<UfbDataManager> dataManagerProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DiscoveryConfiguration get() {
    return provideInstance(module, apiClientProvider, dataManagerProvider);
  }

  public static DiscoveryConfiguration provideInstance(UfbConfigurationModule module,
      Provider<UfbApiClient> apiClientProvider, Provider<UfbDataManager> dataManagerProvider) {
    // Arguments are evaluated left to right, so the API client is resolved before the data
    // manager. If either provider throws, the module method is not called.
    return proxyProvideDiscoveryConfiguration(module, apiClientProvider.get(), dataManagerProvider.get());
  }

  public static UfbConfigurationModule_ProvideDiscoveryConfigurationFactory create(
      UfbConfigurationModule module, Provider<UfbApiClient> apiClientProvider,
      Provider<UfbDataManager> dataManagerProvider) {
    return new UfbConfigurationModule_ProvideDiscoveryConfigurationFactory(module, apiClientProvider, dataManagerProvider);
  }

  public static DiscoveryConfiguration proxyProvideDiscoveryConfiguration(
      UfbConfigurationModule instance, UfbApiClient apiClient, UfbDataManager dataManager) {
    return Preconditions.checkNotNull(instance.provideDiscoveryConfiguration(apiClient, dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
