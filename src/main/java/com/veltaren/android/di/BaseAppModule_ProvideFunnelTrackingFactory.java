/*
 * Supplies a FunnelTrackingHelper from a BaseAppModule instance that the factory keeps for its
 * lifetime. get delegates to the static provideInstance, which reaches the module through the
 * proxy method and rejects a null result.
 */
package com.veltaren.android.di;

import com.veltaren.android.util.FunnelTrackingHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseAppModule_ProvideFunnelTrackingFactory implements Factory<FunnelTrackingHelper> {
  private final BaseAppModule module;

  public BaseAppModule_ProvideFunnelTrackingFactory(BaseAppModule module) {
    this.module = module;
  }

  @Override
  public FunnelTrackingHelper get() {
    return provideInstance(module);
  }

  public static FunnelTrackingHelper provideInstance(BaseAppModule module) {
    return proxyProvideFunnelTracking(module);
  }

  public static BaseAppModule_ProvideFunnelTrackingFactory create(BaseAppModule module) {
    return new BaseAppModule_ProvideFunnelTrackingFactory(module);
  }

  /**
   * If the module returns null, Preconditions.checkNotNull throws a NullPointerException carrying
   * this message, so callers never receive null from this path.
   */
  public static FunnelTrackingHelper proxyProvideFunnelTracking(BaseAppModule instance) {
    return Preconditions.checkNotNull(instance.provideFunnelTracking(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
