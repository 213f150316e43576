/*
 * Supplies a Completable by passing the UfbDataManager resolved from a Provider to
 * splashReadyCheck on the UfbAppModule instance held by the factory. Only the module's result is
 * null-checked. The Completable is returned without being subscribed to, so when it runs is left
 * to the code that receives it.
 */
package com.veltaren.android.di;

import com.veltaren.android.UfbDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Completable;

import javax.inject.Provider;

public final class UfbAppModule_SplashReadyCheckFactory implements Factory<Completable> {
  private final UfbAppModule module;

  /**
   * The data manager is held behind a Provider and fetched on each get call.
   */
  private final Provider<UfbDataManager> dataManagerProvider;

  public UfbAppModule_SplashReadyCheckFactory(UfbAppModule module,
      Provider<UfbDataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public Completable get() {
    return provideInstance(module, dataManagerProvider);
  }

  public static Completable provideInstance(UfbAppModule module,
      Provider<UfbDataManager> dataManagerProvider) {
    // The data manager is resolved first and passed on unchecked to the module call.
    return proxySplashReadyCheck(module, dataManagerProvider.get());
  }

  public static UfbAppModule_SplashReadyCheckFactory create(UfbAppModule module,
      Provider<UfbDataManager> dataManagerProvider) {
    return new UfbAppModule_SplashReadyCheckFactory(module, dataManagerProvider);
  }

  public static Completable proxySplashReadyCheck(UfbAppModule instance,
      UfbDataManager dataManager) {
    // If the module returns null, a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(instance.splashReadyCheck(dataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
