/*
 * Creates UfbAppPreferences by calling its constructor directly with the UfbDataManager resolved
 * from a Provider, with no module involved. Each get call builds a new instance.
 */
package com.veltaren.android.di;

import com.veltaren.android.UfbDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UfbAppPreferences_Factory implements Factory<UfbAppPreferences> {
  private final Provider<UfbDataManager> dataManagerProvider;

  public UfbAppPreferences_Factory(Provider<UfbDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public UfbAppPreferences get() {
    return provideInstance(dataManagerProvider);
  }

  public static UfbAppPreferences provideInstance(
      Provider<UfbDataManager> dataManagerProvider) {
    // A constructor call cannot return null, so unlike the module-backed factories there is no
    // null check.
    return new UfbAppPreferences(dataManagerProvider.get());
  }

  public static UfbAppPreferences_Factory create(
      Provider<UfbDataManager> dataManagerProvider) {
    return new UfbAppPreferences_Factory(dataManagerProvider);
  }

  /**
   * Builds an instance from a data manager the caller already has, skipping the Provider.
   */
  public static UfbAppPreferences newUfbAppPreferences(UfbDataManager dataManager) {
    return new UfbAppPreferences(dataManager);
  }
}
