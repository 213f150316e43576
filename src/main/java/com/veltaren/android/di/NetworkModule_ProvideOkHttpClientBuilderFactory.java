/*
 * Builds the main OkHttpClient.Builder by giving NetworkModule.provideOkHttpClientBuilder two
 * builder providers, a cache directory and two interceptors. get passes all five providers to
 * provideInstance. That method resolves the cache directory and both interceptors but forwards the
 * two builder providers unresolved, so the module decides whether to obtain either builder. The
 * result is null-checked before it is returned.
 */
package com.veltaren.android.di;

import com.veltaren.android.util.HostSelectionInterceptor;
import com.veltaren.android.util.network.LocaleInjectorInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  /**
   * Forwarded as a Provider and never resolved in this class, so whether a builder is actually
   * obtained from it is left to the module.
   */
  private final Provider<OkHttpClient.Builder> safeBuilderProvider;

  /**
   * Like the field above, this is handed over lazily; the factory itself never calls get on it.
   */
  private final Provider<OkHttpClient.Builder> unsafeBuilderProvider;

  /**
   * Resolved on every get, whichever builder the module goes on to use.
   */
  private final Provider<File> cacheDirProvider;

  /**
   * The two interceptor providers are resolved once per get, and the module receives the resulting
   * instances rather than the providers.
   */
  private final Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider;

  private final Provider<LocaleInjectorInterceptor> localeInjectorInterceptorProvider;

  public NetworkModule_ProvideOkHttpClientBuilderFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> safeBuilderProvider,
      Provider<OkHttpClient.Builder> unsafeBuilderProvider, Provider<File> cacheDirProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<LocaleInjectorInterceptor> localeInjectorInterceptorProvider) {
    this.module = module;
    this.safeBuilderProvider = safeBuilderProvider;
    this.unsafeBuilderProvider = unsafeBuilderProvider;
    this.cacheDirProvider = cacheDirProvider;
    this.hostSelectionInterceptorProvider = hostSelectionInterceptorProvider;
    this.localeInjectorInterceptorProvider = localeInjectorInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // The factory state is passed straight through, so the instance path and the static path build
    // the builder the same way.
    return provideInstance(module, safeBuilderProvider, unsafeBuilderProvider, cacheDirProvider, hostSelectionInterceptorProvider, localeInjectorInterceptorProvider);
  }

  public static OkHttpClient.Builder provideInstance(NetworkModule module,
      Provider<OkHttpClient.Builder> safeBuilderProvider,
      Provider<OkHttpClient.Builder> unsafeBuilderProvider, Provider<File> cacheDirProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<LocaleInjectorInterceptor> localeInjectorInterceptorProvider) {
    // Java evaluates arguments left to right, so the cache directory is resolved first, then the
    // host interceptor, then the locale interceptor. If one of them throws, the later providers
    // are not called and the module method is not reached.
    return proxyProvideOkHttpClientBuilder(module, safeBuilderProvider, unsafeBuilderProvider, cacheDirProvider.get(), hostSelectionInterceptorProvider.get(), localeInjectorInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientBuilderFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> safeBuilderProvider,
      Provider<OkHttpClient.Builder> unsafeBuilderProvider, Provider<File> cacheDirProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<LocaleInjectorInterceptor> localeInjectorInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientBuilderFactory(module, safeBuilderProvider, unsafeBuilderProvider, cacheDirProvider, hostSelectionInterceptorProvider, localeInjectorInterceptorProvider);
  }

  /**
   * Public static entry that takes resolved values for the cache directory and interceptors but
   * providers for the builders. A null builder from the module raises NullPointerException with
   * the message below.
   */
  public static OkHttpClient.Builder proxyProvideOkHttpClientBuilder(NetworkModule instance,
      Provider<OkHttpClient.Builder> safeBuilder, Provider<OkHttpClient.Builder> unsafeBuilder,
      File cacheDir, HostSelectionInterceptor hostSelectionInterceptor,
      LocaleInjectorInterceptor localeInjectorInterceptor) {
    return Preconditions.checkNotNull(instance.provideOkHttpClientBuilder(safeBuilder, unsafeBuilder, cacheDir, hostSelectionInterceptor, localeInjectorInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
