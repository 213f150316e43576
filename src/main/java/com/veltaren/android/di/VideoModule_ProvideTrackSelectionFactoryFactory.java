/*
 * Supplies an ExoTrackSelection.Factory by fetching a DefaultBandwidthMeter from its provider and
 * passing it to VideoModule.provideTrackSelectionFactory. get() routes through provideInstance,
 * which resolves the meter on every call, and then through proxyProvideTrackSelectionFactory,
 * which rejects a null result. Nothing is cached here, so each get() asks the module again.
 */
package com.veltaren.android.di;

import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides ExoTrackSelection.Factory using the same meter provider the data source factory takes.
 * Both see one meter only if that provider returns one instance.
 */
public final class VideoModule_ProvideTrackSelectionFactoryFactory implements Factory<ExoTrackSelection.Factory> {
  private final VideoModule module;

  /**
   * Resolved per request, not at construction; a provider that returns fresh meters gives each
   * track selection factory its own meter.
   */
  private final Provider<DefaultBandwidthMeter> bandwidthMeterProvider;

  public VideoModule_ProvideTrackSelectionFactoryFactory(VideoModule module,
      Provider<DefaultBandwidthMeter> bandwidthMeterProvider) {
    this.module = module;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
  }

  @Override
  public ExoTrackSelection.Factory get() {
    return provideInstance(module, bandwidthMeterProvider);
  }

  public static ExoTrackSelection.Factory provideInstance(VideoModule module,
      Provider<DefaultBandwidthMeter> bandwidthMeterProvider) {
    return proxyProvideTrackSelectionFactory(module, bandwidthMeterProvider.get());
  }

  public static VideoModule_ProvideTrackSelectionFactoryFactory create(VideoModule module,
      Provider<DefaultBandwidthMeter> bandwidthMeterProvider) {
    return new VideoModule_ProvideTrackSelectionFactoryFactory(module, bandwidthMeterProvider);
  }

  public static ExoTrackSelection.Factory proxyProvideTrackSelectionFactory(VideoModule instance,
      DefaultBandwidthMeter bandwidthMeter) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideTrackSelectionFactory(bandwidthMeter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
