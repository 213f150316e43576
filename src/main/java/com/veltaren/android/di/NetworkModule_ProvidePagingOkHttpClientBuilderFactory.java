/*
 * Supplies an OkHttpClient.Builder through NetworkModule.providePagingOkHttpClientBuilder, which
 * receives the unsafe builder as a Provider and the cache directory as a resolved File. get
 * forwards to provideInstance, which resolves only the directory, then the proxy calls the module
 * and null-checks its result.
 */
package com.veltaren.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidePagingOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  /**
   * Passed through lazily; this factory never calls get on it, so obtaining the builder is left to
   * the module.
   */
  private final Provider<OkHttpClient.Builder> unsafeBuilderProvider;

  /**
   * Resolved on each get call, so the module always receives a concrete File rather than a
   * provider.
   */
  private final Provider<File> cacheDirProvider;

  public NetworkModule_ProvidePagingOkHttpClientBuilderFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> unsafeBuilderProvider, Provider<File> cacheDirProvider) {
    this.module = module;
    this.unsafeBuilderProvider = unsafeBuilderProvider;
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideInstance(module, unsafeBuilderProvider, cacheDirProvider);
  }

  public static OkHttpClient.Builder provideInstance(NetworkModule module,
      Provider<OkHttpClient.Builder> unsafeBuilderProvider, Provider<File> cacheDirProvider) {
    // Only the cache directory is resolved here, once per call. If its provider throws, the module
    // method is never reached.
    return proxyProvidePagingOkHttpClientBuilder(module, unsafeBuilderProvider, cacheDirProvider.get());
  }

  public static NetworkModule_ProvidePagingOkHttpClientBuilderFactory create(
      NetworkModule module, Provider<OkHttpClient.Builder> unsafeBuilderProvider,
      Provider<File> cacheDirProvider) {
    return new NetworkModule_ProvidePagingOkHttpClientBuilderFactory(module, unsafeBuilderProvider, cacheDirProvider);
  }

  /**
   * Public static form that takes the directory already resolved; a null builder from the module
   * fails with a NullPointerException.
   */
  public static OkHttpClient.Builder proxyProvidePagingOkHttpClientBuilder(NetworkModule instance,
      Provider<OkHttpClient.Builder> unsafeBuilder, File cacheDir) {
    return Preconditions.checkNotNull(instance.providePagingOkHttpClientBuilder(unsafeBuilder, cacheDir), "Cannot return null from a non-@Nullable @Provides method");
  }
}
