/*
 * Supplies a Cache by resolving the Context provider and passing that context to
 * VideoModule.provideCache. get() goes through provideInstance, which calls contextProvider.get()
 * once per request, then through proxyProvideCache, which refuses a null cache.
 */
package com.veltaren.android.di;

import android.content.Context;

import com.google.android.exoplayer2.upstream.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoModule_ProvideCacheFactory implements Factory<Cache> {
  private final VideoModule module;

  /**
   * The context is fetched on each get() rather than in the constructor, so it is fetched only
   * when a cache is requested.
   */
  private final Provider<Context> contextProvider;

  public VideoModule_ProvideCacheFactory(VideoModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideInstance(module, contextProvider);
  }

  public static Cache provideInstance(VideoModule module, Provider<Context> contextProvider) {
    return proxyProvideCache(module, contextProvider.get());
  }

  public static VideoModule_ProvideCacheFactory create(VideoModule module,
      Provider<Context> contextProvider) {
    return new VideoModule_ProvideCacheFactory(module, contextProvider);
  }

  public static Cache proxyProvideCache(VideoModule instance, Context context) {
    // A null from provideCache becomes a NullPointerException here instead of being handed to
    // callers.
    return Preconditions.checkNotNull(instance.provideCache(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
