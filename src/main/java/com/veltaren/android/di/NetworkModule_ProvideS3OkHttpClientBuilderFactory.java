/*
 * Supplies an OkHttpClient.Builder from NetworkModule.provideS3OkHttpClientBuilder, which takes no
 * dependencies. The module is fixed at construction, and each get call goes through
 * provideInstance and the null-checking proxy.
 */
package com.veltaren.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideS3OkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  public NetworkModule_ProvideS3OkHttpClientBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideInstance(module);
  }

  public static OkHttpClient.Builder provideInstance(NetworkModule module) {
    return proxyProvideS3OkHttpClientBuilder(module);
  }

  public static NetworkModule_ProvideS3OkHttpClientBuilderFactory create(NetworkModule module) {
    return new NetworkModule_ProvideS3OkHttpClientBuilderFactory(module);
  }

  /**
   * If the module returns null, checkNotNull throws a NullPointerException with this message
   * instead of returning it.
   */
  public static OkHttpClient.Builder proxyProvideS3OkHttpClientBuilder(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideS3OkHttpClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
