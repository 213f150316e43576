/*
 * Supplies the SubtitlesHelper binding through the module's provideVideoUtilityHelper method. The
 * BaseAppModule is fixed at construction, and each get call goes through provideInstance and the
 * proxy to reach it.
 */
package com.veltaren.android.di;

import com.veltaren.android.helper.SubtitlesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseAppModule_ProvideVideoUtilityHelperFactory implements Factory<SubtitlesHelper> {
  private final BaseAppModule module;

  public BaseAppModule_ProvideVideoUtilityHelperFactory(BaseAppModule module) {
    this.module = module;
  }

  @Override
  public SubtitlesHelper get() {
    return provideInstance(module);
  }

  public static SubtitlesHelper provideInstance(BaseAppModule module) {
    return proxyProvideVideoUtilityHelper(module);
  }

  public static BaseAppModule_ProvideVideoUtilityHelperFactory create(BaseAppModule module) {
    return new BaseAppModule_ProvideVideoUtilityHelperFactory(module);
  }

  /**
   * The module result must be non-null; otherwise checkNotNull throws a NullPointerException with
   * this message.
   */
  public static SubtitlesHelper proxyProvideVideoUtilityHelper(BaseAppModule instance) {
    return Preconditions.checkNotNull(instance.provideVideoUtilityHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
