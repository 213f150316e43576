/*
 * Supplies AccountConfiguration instances to the injection graph. get() hands the stored module
 * and SecurePreferences provider to provideInstance, which resolves the preferences and passes
 * them to UfbConfigurationModule.provideAccountConfiguration through the null-checking proxy
 * method. The static methods follow the same path without a factory instance, and create() builds
 * one.
 */
package com.veltaren.android.di;

import com.veltaren.android.interfaces.AccountConfiguration;
import com.veltaren.android.util.SecurePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UfbConfigurationModule_ProvideAccountConfigurationFactory implements Factory<AccountConfiguration> {
  private final UfbConfigurationModule module;

  private final Provider<SecurePreferences> securePreferencesProvider;

  public UfbConfigurationModule_ProvideAccountConfigurationFactory(UfbConfigurationModule module,
      Provider<SecurePreferences> securePreferencesProvider) {
    this.module = module;
    this.securePreferencesProvider = securePreferencesProvider;
  }

  @Override
  public AccountConfiguration get() {
    return provideInstance(module, securePreferencesProvider);
  }

  public static AccountConfiguration provideInstance(UfbConfigurationModule module,
      Provider<SecurePreferences> securePreferencesProvider) {
    // The preferences are resolved on every call, not once in the constructor, so each get() asks
    // the provider afresh.
    return proxyProvideAccountConfiguration(module, securePreferencesProvider.get());
  }

  public static UfbConfigurationModule_ProvideAccountConfigurationFactory create(
      UfbConfigurationModule module, Provider<SecurePreferences> securePreferencesProvider) {
    return new UfbConfigurationModule_ProvideAccountConfigurationFactory(module, securePreferencesProvider);
  }

  public static AccountConfiguration proxyProvideAccountConfiguration(UfbConfigurationModule instance,
      SecurePreferences securePreferences) {
    // A null result from the module throws a NullPointerException with this message, so a caller
    // never receives null from this factory.
    return Preconditions.checkNotNull(instance.provideAccountConfiguration(securePreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
