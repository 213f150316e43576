/*
 * Supplies the AppPreferences binding by passing the UfbDataManager resolved from a Provider to
 * ufbPreferences on the UfbCombinedNavigationModule instance held by the factory. The module is
 * fixed at construction, while the data manager is fetched on each get call. Nothing is cached, so
 * each request repeats the module call.
 */
package com.veltaren.android.di;

import com.veltaren.android.AppPreferences;
import com.veltaren.android.UfbDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UfbCombinedNavigationModule_UfbPreferencesFactory implements Factory<AppPreferences> {
  private final UfbCombinedNavigationModule module;

  /**
   * The data manager is held behind a Provider and fetched only when preferences are requested.
   */
  private final Provider<UfbDataManager> ufbDataManagerProvider;

  public UfbCombinedNavigationModule_UfbPreferencesFactory(UfbCombinedNavigationModule module,
      Provider<UfbDataManager> ufbDataManagerProvider) {
    this.module = module;
    this.ufbDataManagerProvider = ufbDataManagerProvider;
  }

  @Override
  public AppPreferences get() {
    return provideInstance(module, ufbDataManagerProvider);
  }

  public static AppPreferences provideInstance(UfbCombinedNavigationModule module,
      Provider<UfbDataManager> ufbDataManagerProvider) {
    // The data manager is resolved first and passed on unchecked; only the module's result is
    // checked.
    return proxyUfbPreferences(module, ufbDataManagerProvider.get());
  }

  public static UfbCombinedNavigationModule_UfbPreferencesFactory create(
      UfbCombinedNavigationModule module, Provider<UfbDataManager> ufbDataManagerProvider) {
    return new UfbCombinedNavigationModule_UfbPreferencesFactory(module, ufbDataManagerProvider);
  }

  public static AppPreferences proxyUfbPreferences(UfbCombinedNavigationModule instance,
      UfbDataManager ufbDataManager) {
    // If the module returns null, a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(instance.ufbPreferences(ufbDataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
