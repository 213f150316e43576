/*
 * Builds a DataSource.Factory by resolving three providers (Context, Cache and
 * DefaultBandwidthMeter) and handing the results to VideoModule.provideDataSourceFactory. get()
 * forwards to provideInstance, which calls each provider's get() in argument order, then to
 * proxyProvideDataSourceFactory, which rejects a null result. Whether the cache and meter are
 * shared with other consumers depends on what those providers return; this class caches nothing.
 */
package com.veltaren.android.di;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoModule_ProvideDataSourceFactoryFactory implements Factory<DataSource.Factory> {
  private final VideoModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Cache> cacheProvider;

  /**
   * Read on every request, so each DataSource.Factory receives whatever meter this provider yields
   * at that moment.
   */
  private final Provider<DefaultBandwidthMeter> bandwidthMeterProvider;

  public VideoModule_ProvideDataSourceFactoryFactory(VideoModule module,
      Provider<Context> contextProvider, Provider<Cache> cacheProvider,
      Provider<DefaultBandwidthMeter> bandwidthMeterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
  }

  @Override
  public DataSource.Factory get() {
    return provideInstance(module, contextProvider, cacheProvider, bandwidthMeterProvider);
  }

  public static DataSource.Factory provideInstance(VideoModule module,
      Provider<Context> contextProvider, Provider<Cache> cacheProvider,
      Provider<DefaultBandwidthMeter> bandwidthMeterProvider) {
    // Java evaluates these arguments left to right, so if the cache provider throws, the meter
    // provider is never called.
    return proxyProvideDataSourceFactory(module, contextProvider.get(), cacheProvider.get(), bandwidthMeterProvider.get());
  }

  public static VideoModule_ProvideDataSourceFactoryFactory create(VideoModule module,
      Provider<Context> contextProvider, Provider<Cache> cacheProvider,
      Provider<DefaultBandwidthMeter> bandwidthMeterProvider) {
    return new VideoModule_ProvideDataSourceFactoryFactory(module, contextProvider, cacheProvider, bandwidthMeterProvider);
  }

  public static DataSource.Factory proxyProvideDataSourceFactory(VideoModule instance,
      Context context, Cache cache, DefaultBandwidthMeter bandwidthMeter) {
    // A null from the module method is turned into a NullPointerException carrying this message,
    // so callers never receive null.
    return Preconditions.checkNotNull(instance.provideDataSourceFactory(context, cache, bandwidthMeter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
