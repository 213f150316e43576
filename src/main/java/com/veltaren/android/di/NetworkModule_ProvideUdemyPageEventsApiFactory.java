/*
 * Supplies the nested page-events client type by handing a resolved OkHttpClient.Builder and
 * Jackson ObjectMapper to NetworkModule.provideUdemyPageEventsApi. Both dependencies are held as
 * Providers and resolved on each get, then the client is null-checked.
 */
package com.veltaren.android.di;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltaren.android.client.UdemyPageEventsAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideUdemyPageEventsApiFactory implements Factory<UdemyPageEventsAPI.UdemyPageEventsAPIClient> {
  private final NetworkModule module;

  /**
   * The builder is resolved only at get time, so its source is whatever binding backs this
   * provider when the client is requested.
   */
  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  /**
   * Resolved together with the builder on each call and passed to the module as a plain
   * ObjectMapper.
   */
  private final Provider<ObjectMapper> objectMapperProvider;

  public NetworkModule_ProvideUdemyPageEventsApiFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.clientBuilderProvider = clientBuilderProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public UdemyPageEventsAPI.UdemyPageEventsAPIClient get() {
    return provideInstance(module, clientBuilderProvider, objectMapperProvider);
  }

  public static UdemyPageEventsAPI.UdemyPageEventsAPIClient provideInstance(NetworkModule module,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    // The builder is resolved before the ObjectMapper. If the builder lookup throws, the
    // ObjectMapper provider and the module are not called.
    return proxyProvideUdemyPageEventsApi(module, clientBuilderProvider.get(), objectMapperProvider.get());
  }

  public static NetworkModule_ProvideUdemyPageEventsApiFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    return new NetworkModule_ProvideUdemyPageEventsApiFactory(module, clientBuilderProvider, objectMapperProvider);
  }

  /**
   * Static form that takes the resolved builder and mapper. A null client from the module fails
   * here with a NullPointerException.
   */
  public static UdemyPageEventsAPI.UdemyPageEventsAPIClient proxyProvideUdemyPageEventsApi(NetworkModule instance,
      OkHttpClient.Builder clientBuilder, ObjectMapper objectMapper) {
    return Preconditions.checkNotNull(instance.provideUdemyPageEventsApi(clientBuilder, objectMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
