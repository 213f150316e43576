/*
 * Supplies AppUpgradeConfiguration values by calling
 * UfbConfigurationModule.provideAppUpgradeConfiguration, which takes no arguments, so the factory
 * keeps only the module. get() goes through provideInstance to the proxy method, and create() is
 * the static way to build the factory.
 */
package com.veltaren.android.di;

import com.veltaren.android.interfaces.AppUpgradeConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UfbConfigurationModule_ProvideAppUpgradeConfigurationFactory implements Factory<AppUpgradeConfiguration> {
  private final UfbConfigurationModule module;

  public UfbConfigurationModule_ProvideAppUpgradeConfigurationFactory(
      UfbConfigurationModule module) {
    this.module = module;
  }

  @Override
  public AppUpgradeConfiguration get() {
    return provideInstance(module);
  }

  public static AppUpgradeConfiguration provideInstance(UfbConfigurationModule module) {
    return proxyProvideAppUpgradeConfiguration(module);
  }

  public static UfbConfigurationModule_ProvideAppUpgradeConfigurationFactory create(
      UfbConfigurationModule module) {
    return new UfbConfigurationModule_ProvideAppUpgradeConfigurationFactory(module);
  }

  public static AppUpgradeConfiguration proxyProvideAppUpgradeConfiguration(
      UfbConfigurationModule instance) {
    // Each get() calls the module method again, and a null return throws NullPointerException
    // instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideAppUpgradeConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
