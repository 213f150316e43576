/*
 * Supplies SecurePreferences from a stored BaseAppModule. Each request runs get, then
 * provideInstance, then the proxy, which calls provideSecurePreferences and null-checks the
 * result.
 */
package com.veltaren.android.di;

import com.veltaren.android.util.SecurePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseAppModule_ProvideSecurePreferencesFactory implements Factory<SecurePreferences> {
  private final BaseAppModule module;

  public BaseAppModule_ProvideSecurePreferencesFactory(BaseAppModule module) {
    this.module = module;
  }

  @Override
  public SecurePreferences get() {
    return provideInstance(module);
  }

  public static SecurePreferences provideInstance(BaseAppModule module) {
    return proxyProvideSecurePreferences(module);
  }

  public static BaseAppModule_ProvideSecurePreferencesFactory create(BaseAppModule module) {
    return new BaseAppModule_ProvideSecurePreferencesFactory(module);
  }

  /**
   * A null from provideSecurePreferences surfaces here as a NullPointerException with the message
   * below, not later where the value is used.
   */
  public static SecurePreferences proxyProvideSecurePreferences(BaseAppModule instance) {
    return Preconditions.checkNotNull(instance.provideSecurePreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
