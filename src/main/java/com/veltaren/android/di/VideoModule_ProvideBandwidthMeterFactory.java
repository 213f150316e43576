/*
 * Adapts VideoModule's bandwidth meter method to Dagger's Factory interface: get() delegates to
 * provideInstance, which calls proxyProvideBandwidthMeter, which invokes the module and rejects a
 * null result.
 */
package com.veltaren.android.di;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoModule_ProvideBandwidthMeterFactory implements Factory<DefaultBandwidthMeter> {
  /**
   * The module whose provideBandwidthMeter runs again on every get(); this class keeps no meter of
   * its own.
   */
  private final VideoModule module;

  public VideoModule_ProvideBandwidthMeterFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public DefaultBandwidthMeter get() {
    return provideInstance(module);
  }

  public static DefaultBandwidthMeter provideInstance(VideoModule module) {
    return proxyProvideBandwidthMeter(module);
  }

  public static VideoModule_ProvideBandwidthMeterFactory create(VideoModule module) {
    return new VideoModule_ProvideBandwidthMeterFactory(module);
  }

  public static DefaultBandwidthMeter proxyProvideBandwidthMeter(VideoModule instance) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideBandwidthMeter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
