/*
 * Supplies an AppNavigator by passing the SecurePreferences resolved from a Provider to
 * combinedAppNavigator on the UfbCombinedNavigationModule instance held by the factory. The module
 * is fixed at construction, while the preferences are fetched on each get call. Nothing is cached,
 * so every get call runs the module method again.
 */
package com.veltaren.android.di;

import com.veltaren.android.AppNavigator;
import com.veltaren.android.util.SecurePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UfbCombinedNavigationModule_CombinedAppNavigatorFactory implements Factory<AppNavigator> {
  private final UfbCombinedNavigationModule module;

  /**
   * The preferences are held behind a Provider so they are resolved only when a navigator is
   * requested.
   */
  private final Provider<SecurePreferences> preferencesProvider;

  public UfbCombinedNavigationModule_CombinedAppNavigatorFactory(
      UfbCombinedNavigationModule module, Provider<SecurePreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppNavigator get() {
    return provideInstance(module, preferencesProvider);
  }

  public static AppNavigator provideInstance(UfbCombinedNavigationModule module,
      Provider<SecurePreferences> preferencesProvider) {
    // The preferences are resolved before the module is called, and whatever the provider returns
    // is passed on unchecked.
    return proxyCombinedAppNavigator(module, preferencesProvider.get());
  }

  public static UfbCombinedNavigationModule_CombinedAppNavigatorFactory create(
      UfbCombinedNavigationModule module, Provider<SecurePreferences> preferencesProvider) {
    return new UfbCombinedNavigationModule_CombinedAppNavigatorFactory(module, preferencesProvider);
  }

  public static AppNavigator proxyCombinedAppNavigator(UfbCombinedNavigationModule instance,
      SecurePreferences preferences) {
    // If the module returns null, a NullPointerException with this message is thrown instead of
    // injecting null.
    return Preconditions.checkNotNull(instance.combinedAppNavigator(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
