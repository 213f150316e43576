/*
 * Supplies an OkHttpClient.Builder from NetworkModule.provideUnsafeOkHttpClientBuilder, which
 * needs only a cache directory. The directory is held as a Provider and resolved on each get, the
 * module builds from it, and the result is null-checked.
 */
package com.veltaren.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideUnsafeOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  /**
   * Resolved each time a builder is requested, so the module always gets a concrete File and never
   * the provider itself.
   */
  private final Provider<File> cacheDirProvider;

  public NetworkModule_ProvideUnsafeOkHttpClientBuilderFactory(NetworkModule module,
      Provider<File> cacheDirProvider) {
    this.module = module;
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideInstance(module, cacheDirProvider);
  }

  public static OkHttpClient.Builder provideInstance(NetworkModule module,
      Provider<File> cacheDirProvider) {
    // The cache directory lookup runs first; if it throws, the module method is not invoked.
    return proxyProvideUnsafeOkHttpClientBuilder(module, cacheDirProvider.get());
  }

  public static NetworkModule_ProvideUnsafeOkHttpClientBuilderFactory create(NetworkModule module,
      Provider<File> cacheDirProvider) {
    return new NetworkModule_ProvideUnsafeOkHttpClientBuilderFactory(module, cacheDirProvider);
  }

  /**
   * Takes the directory already resolved. A null builder from the module raises
   * NullPointerException with the message below.
   */
  public static OkHttpClient.Builder proxyProvideUnsafeOkHttpClientBuilder(NetworkModule instance,
      File cacheDir) {
    return Preconditions.checkNotNull(instance.provideUnsafeOkHttpClientBuilder(cacheDir), "Cannot return null from a non-@Nullable @Provides method");
  }
}
