/*
 * Supplies an OkHttpClient.Builder built by NetworkModule.provideSafeOkHttpClientBuilder from a
 * NetworkConfiguration. The configuration is held as a Provider and resolved on each get, and the
 * module result is null-checked before it is returned.
 */
package com.veltaren.android.di;

import com.veltaren.android.interfaces.NetworkConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideSafeOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  /**
   * Kept as a Provider so the configuration is looked up when a builder is requested, not when the
   * factory is created.
   */
  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  public NetworkModule_ProvideSafeOkHttpClientBuilderFactory(NetworkModule module,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    this.module = module;
    this.networkConfigurationProvider = networkConfigurationProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideInstance(module, networkConfigurationProvider);
  }

  public static OkHttpClient.Builder provideInstance(NetworkModule module,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    // The NetworkConfiguration is fetched from its provider here and handed to the module as a
    // plain value. If that lookup throws, no builder is made.
    return proxyProvideSafeOkHttpClientBuilder(module, networkConfigurationProvider.get());
  }

  public static NetworkModule_ProvideSafeOkHttpClientBuilderFactory create(NetworkModule module,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    return new NetworkModule_ProvideSafeOkHttpClientBuilderFactory(module, networkConfigurationProvider);
  }

  /**
   * Takes the configuration already resolved, so callers with a NetworkConfiguration in hand can
   * skip the providers; a null builder raises NullPointerException.
   */
  public static OkHttpClient.Builder proxyProvideSafeOkHttpClientBuilder(NetworkModule instance,
      NetworkConfiguration networkConfiguration) {
    return Preconditions.checkNotNull(instance.provideSafeOkHttpClientBuilder(networkConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
