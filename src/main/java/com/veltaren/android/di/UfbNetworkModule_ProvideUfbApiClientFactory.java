/*
 * Supplies UfbApiClient instances by handing an OkHttpClient.Builder, a Jackson ObjectMapper and a
 * NetworkConfiguration to UfbNetworkModule.provideUfbApiClient. get() forwards the stored
 * providers to provideInstance, which resolves all three in order and calls the proxy method that
 * null-checks the module's result. The discovery, data manager and search factories in this
 * package in turn receive this client through providers.
 */
package com.veltaren.android.di;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltaren.android.api.UfbApiClient;
import com.veltaren.android.interfaces.NetworkConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class UfbNetworkModule_ProvideUfbApiClientFactory implements Factory<UfbApiClient> {
  private final UfbNetworkModule module;

  /**
   * This provider yields a builder, not a built client, and the module receives that builder on
   * each call.
   */
  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  public UfbNetworkModule_ProvideUfbApiClientFactory(UfbNetworkModule module,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    this.module = module;
    this.clientBuilderProvider = clientBuilderProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
  }

  @Override
  public UfbApiClient get() {
    return provideInstance(module, clientBuilderProvider, objectMapperProvider, networkConfigurationProvider);
  }

  public static UfbApiClient provideInstance(UfbNetworkModule module,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    // Resolution follows argument order: the builder first, then the object mapper, then the
    // network configuration. If one provider throws, the later providers and the module method are
    // skipped.
    return proxyProvideUfbApiClient(module, clientBuilderProvider.get(), objectMapperProvider.get(), networkConfigurationProvider.get());
  }

  public static UfbNetworkModule_ProvideUfbApiClientFactory create(UfbNetworkModule module,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    return new UfbNetworkModule_ProvideUfbApiClientFactory(module, clientBuilderProvider, objectMapperProvider, networkConfigurationProvider);
  }

  public static UfbApiClient proxyProvideUfbApiClient(UfbNetworkModule instance,
      OkHttpClient.Builder clientBuilder, ObjectMapper objectMapper,
      NetworkConfiguration networkConfiguration) {
    // A null client from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUfbApiClient(clientBuilder, objectMapper, networkConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
