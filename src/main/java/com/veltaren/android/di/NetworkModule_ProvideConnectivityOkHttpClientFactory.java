/*
 * Supplies an OkHttpClient from NetworkModule.provideConnectivityOkHttpClient, which takes no
 * arguments. The module is fixed at construction, and every get call passes through
 * provideInstance and the null-checking proxy.
 */
package com.veltaren.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideConnectivityOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideConnectivityOkHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module);
  }

  public static OkHttpClient provideInstance(NetworkModule module) {
    return proxyProvideConnectivityOkHttpClient(module);
  }

  public static NetworkModule_ProvideConnectivityOkHttpClientFactory create(NetworkModule module) {
    return new NetworkModule_ProvideConnectivityOkHttpClientFactory(module);
  }

  /**
   * A null client from the module fails here with a NullPointerException carrying the message
   * below.
   */
  public static OkHttpClient proxyProvideConnectivityOkHttpClient(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideConnectivityOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
