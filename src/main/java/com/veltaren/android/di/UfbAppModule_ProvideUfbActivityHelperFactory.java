/*
 * Supplies a UfbActivityHelper by calling provideUfbActivityHelper on the UfbAppModule instance
 * stored at construction. The call needs no other dependencies, and each get call asks the module
 * again because nothing is cached.
 */
package com.veltaren.android.di;

import com.veltaren.android.helper.UfbActivityHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UfbAppModule_ProvideUfbActivityHelperFactory implements Factory<UfbActivityHelper> {
  /**
   * The module whose provider method is called; it is fixed for the factory's lifetime.
   */
  private final UfbAppModule module;

  public UfbAppModule_ProvideUfbActivityHelperFactory(UfbAppModule module) {
    this.module = module;
  }

  @Override
  public UfbActivityHelper get() {
    return provideInstance(module);
  }

  public static UfbActivityHelper provideInstance(UfbAppModule module) {
    return proxyProvideUfbActivityHelper(module);
  }

  public static UfbAppModule_ProvideUfbActivityHelperFactory create(UfbAppModule module) {
    return new UfbAppModule_ProvideUfbActivityHelperFactory(module);
  }

  public static UfbActivityHelper proxyProvideUfbActivityHelper(UfbAppModule instance) {
    // If the module returns null, a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(instance.provideUfbActivityHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
