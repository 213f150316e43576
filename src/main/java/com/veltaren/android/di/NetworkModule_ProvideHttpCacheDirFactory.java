/*
 * Supplies the File used as the HTTP cache directory, which NetworkModule.provideHttpCacheDir
 * computes from an Android Context. On each get the Context is taken from its provider, passed to
 * the module, and the returned File is null-checked.
 */
package com.veltaren.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class NetworkModule_ProvideHttpCacheDirFactory implements Factory<File> {
  private final NetworkModule module;

  /**
   * Held as a Provider so the Context is looked up only when get runs, not when the factory is
   * built.
   */
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideHttpCacheDirFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideInstance(module, contextProvider);
  }

  public static File provideInstance(NetworkModule module,
      Provider<Context> contextProvider) {
    // The Context is resolved before the module runs; if that lookup throws, the module is never
    // called.
    return proxyProvideHttpCacheDir(module, contextProvider.get());
  }

  public static NetworkModule_ProvideHttpCacheDirFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideHttpCacheDirFactory(module, contextProvider);
  }

  /**
   * The module receives an already resolved Context; if it returns a null File, a
   * NullPointerException is thrown here.
   */
  public static File proxyProvideHttpCacheDir(NetworkModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideHttpCacheDir(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
