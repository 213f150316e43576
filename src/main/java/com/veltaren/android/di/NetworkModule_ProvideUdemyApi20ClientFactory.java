/*
 * Supplies the nested API client type by passing a resolved OkHttpClient.Builder, a Jackson
 * ObjectMapper and a NetworkConfiguration to the matching NetworkModule method. All three
 * dependencies are held as Providers and resolved on each get, so every call builds the client
 * from fresh lookups. The module result is null-checked before it is returned.
 */
package com.veltaren.android.di;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.interfaces.NetworkConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideUdemyApi20ClientFactory implements Factory<UdemyAPI20.UdemyAPI20Client> {
  private final NetworkModule module;

  /**
   * Which builder arrives here depends on how this provider was bound outside this class; the
   * factory only resolves it.
   */
  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  /**
   * The ObjectMapper is passed to the module alongside the builder; its configuration is decided
   * by whatever supplies this provider.
   */
  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  public NetworkModule_ProvideUdemyApi20ClientFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    this.module = module;
    this.clientBuilderProvider = clientBuilderProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
  }

  @Override
  public UdemyAPI20.UdemyAPI20Client get() {
    return provideInstance(module, clientBuilderProvider, objectMapperProvider, networkConfigurationProvider);
  }

  public static UdemyAPI20.UdemyAPI20Client provideInstance(NetworkModule module,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    // Resolution order is builder, ObjectMapper, then NetworkConfiguration. An exception from an
    // earlier provider skips the later ones and the module call.
    return proxyProvideUdemyApi20Client(module, clientBuilderProvider.get(), objectMapperProvider.get(), networkConfigurationProvider.get());
  }

  public static NetworkModule_ProvideUdemyApi20ClientFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    return new NetworkModule_ProvideUdemyApi20ClientFactory(module, clientBuilderProvider, objectMapperProvider, networkConfigurationProvider);
  }

  /**
   * Takes the three resolved values directly. If the module returns a null client, a
   * NullPointerException is raised with the message below.
   */
  public static UdemyAPI20.UdemyAPI20Client proxyProvideUdemyApi20Client(NetworkModule instance,
      OkHttpClient.Builder clientBuilder, ObjectMapper objectMapper,
      NetworkConfiguration networkConfiguration) {
    return Preconditions.checkNotNull(instance.provideUdemyApi20Client(clientBuilder, objectMapper, networkConfiguration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
