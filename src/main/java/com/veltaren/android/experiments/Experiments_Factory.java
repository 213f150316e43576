/*
 * Builds Experiments objects for Dagger from three providers: secure preferences, an API client
 * and a Jackson ObjectMapper. get() forwards to the static provideInstance, which resolves each
 * provider in argument order and passes the results to the Experiments constructor, so every get()
 * yields a new instance.
 */
package com.veltaren.android.experiments;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.util.SecurePreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Experiments_Factory implements Factory<Experiments> {
  private final Provider<SecurePreferences> securePreferencesProvider;

  private final Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  public Experiments_Factory(
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    this.securePreferencesProvider = securePreferencesProvider;
    this.apiClientProvider = apiClientProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public Experiments get() {
    return provideInstance(securePreferencesProvider, apiClientProvider, objectMapperProvider);
  }

  /**
   * Usable without a factory object; each provider's get() is called exactly once per instance
   * built.
   */
  public static Experiments provideInstance(
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    return new Experiments(
        securePreferencesProvider.get(), apiClientProvider.get(), objectMapperProvider.get());
  }

  /**
   * Does the same as the constructor; no provider is resolved until get() is called.
   */
  public static Experiments_Factory create(
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    return new Experiments_Factory(
        securePreferencesProvider, apiClientProvider, objectMapperProvider);
  }
}
