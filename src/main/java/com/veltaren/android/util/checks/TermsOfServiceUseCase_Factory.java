/*
 * Dagger factory that builds a TermsOfServiceUseCase from five providers: the user, the API
 * client, the user-bound Rx restarter, app preferences and the caching strategy. create only wraps
 * the providers, and get delegates to the static provideUseCase. provideUseCase pulls one instance
 * from each provider and passes them to the constructor in that fixed order.
 */
package com.veltaren.android.util.checks;

import com.veltaren.android.AppPreferences;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.rx.UserBoundRxRestarter;
import com.veltaren.android.usecase.CachingStrategy;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TermsOfServiceUseCase_Factory implements Factory<TermsOfServiceUseCase> {
  private final Provider<User> userProvider;

  private final Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider;

  private final Provider<UserBoundRxRestarter> restarterProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<CachingStrategy> cachingStrategyProvider;

  public TermsOfServiceUseCase_Factory(
      Provider<User> userProvider,
      Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider,
      Provider<UserBoundRxRestarter> restarterProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CachingStrategy> cachingStrategyProvider) {
    this.userProvider = userProvider;
    this.apiClientProvider = apiClientProvider;
    this.restarterProvider = restarterProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.cachingStrategyProvider = cachingStrategyProvider;
  }

  /**
   * Each call builds a new use case and asks every provider again, so any reuse of the parts
   * depends on the providers, not on this factory.
   */
  @Override
  public TermsOfServiceUseCase get() {
    return provideUseCase(userProvider, apiClientProvider, restarterProvider, appPreferencesProvider, cachingStrategyProvider);
  }

  /**
   * Static, so code that holds the providers can build a use case without a factory instance. The
   * arguments must keep the constructor's parameter order.
   */
  public static TermsOfServiceUseCase provideUseCase(
      Provider<User> userProvider,
      Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider,
      Provider<UserBoundRxRestarter> restarterProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CachingStrategy> cachingStrategyProvider) {
    return new TermsOfServiceUseCase(
        userProvider.get(),
        apiClientProvider.get(),
        restarterProvider.get(),
        appPreferencesProvider.get(),
        cachingStrategyProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static TermsOfServiceUseCase_Factory create(
      Provider<User> userProvider,
      Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider,
      Provider<UserBoundRxRestarter> restarterProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CachingStrategy> cachingStrategyProvider) {
    return new TermsOfServiceUseCase_Factory(userProvider, apiClientProvider, restarterProvider, appPreferencesProvider, cachingStrategyProvider);
  }
}
