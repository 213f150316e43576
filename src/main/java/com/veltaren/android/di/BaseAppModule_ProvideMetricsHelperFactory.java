/*
 * Hands out MetricsHelper objects made by a stored BaseAppModule. Calls run from get through
 * provideInstance and the proxy to the module's provideMetricsHelper.
 */
package com.veltaren.android.di;

import com.veltaren.android.util.MetricsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseAppModule_ProvideMetricsHelperFactory implements Factory<MetricsHelper> {
  private final BaseAppModule module;

  public BaseAppModule_ProvideMetricsHelperFactory(BaseAppModule module) {
    this.module = module;
  }

  @Override
  public MetricsHelper get() {
    return provideInstance(module);
  }

  public static MetricsHelper provideInstance(BaseAppModule module) {
    return proxyProvideMetricsHelper(module);
  }

  /**
   * Each create call builds a new factory bound to the given module. A null module is not caught
   * here; it only fails when get first calls into it.
   */
  public static BaseAppModule_ProvideMetricsHelperFactory create(BaseAppModule module) {
    return new BaseAppModule_ProvideMetricsHelperFactory(module);
  }

  public static MetricsHelper proxyProvideMetricsHelper(BaseAppModule instance) {
    return Preconditions.checkNotNull(instance.provideMetricsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
