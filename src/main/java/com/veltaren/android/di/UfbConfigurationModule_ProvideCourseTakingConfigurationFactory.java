/*
 * Supplies CourseTakingConfiguration values from
 * UfbConfigurationModule.provideCourseTakingConfiguration, which needs no dependencies, so only
 * the module is stored. The path runs from get() to provideInstance to the proxy method, and the
 * static methods let a caller take that path without an instance.
 */
package com.veltaren.android.di;

import com.veltaren.android.interfaces.CourseTakingConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UfbConfigurationModule_ProvideCourseTakingConfigurationFactory implements Factory<CourseTakingConfiguration> {
  private final UfbConfigurationModule module;

  public UfbConfigurationModule_ProvideCourseTakingConfigurationFactory(
      UfbConfigurationModule module) {
    this.module = module;
  }

  @Override
  public CourseTakingConfiguration get() {
    return provideInstance(module);
  }

  public static CourseTakingConfiguration provideInstance(UfbConfigurationModule module) {
    return proxyProvideCourseTakingConfiguration(module);
  }

  public static UfbConfigurationModule_ProvideCourseTakingConfigurationFactory create(
      UfbConfigurationModule module) {
    return new UfbConfigurationModule_ProvideCourseTakingConfigurationFactory(module);
  }

  public static CourseTakingConfiguration proxyProvideCourseTakingConfiguration(
      UfbConfigurationModule instance) {
    // No result is cached here: each call reaches the module, and a null result is turned into a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCourseTakingConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
