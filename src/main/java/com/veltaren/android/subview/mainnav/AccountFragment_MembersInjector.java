/*
 * Fills the dependency fields of an AccountFragment from a set of providers held for the
 * injector's lifetime. The constructor stores the five providers. injectMembers then asks each
 * provider for a value and writes it straight into the fragment's fields, so those fields must be
 * reachable from this package. The static inject methods each set a single field from a value the
 * caller already has, without going through any provider.
 */
package com.veltaren.android.subview.mainnav;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.ScreenAnalytics;
import com.veltaren.android.usecase.UpdateLoggedInUserUseCase;
import com.veltaren.android.util.SecurePreferences;
import com.veltaren.android.viewmodel.AccountViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<ScreenAnalytics> screenAnalyticsProvider;

  private final Provider<AccountViewModel> accountViewModelProvider;

  private final Provider<UdemyApplication> appProvider;

  private final Provider<SecurePreferences> securePreferencesProvider;

  private final Provider<UpdateLoggedInUserUseCase> updateLoggedInUserUseCaseProvider;

  /**
   * Providers are kept rather than their values, so each injection asks for values at the moment
   * it runs.
   */
  public AccountFragment_MembersInjector(Provider<ScreenAnalytics> screenAnalyticsProvider,
      Provider<AccountViewModel> accountViewModelProvider, Provider<UdemyApplication> appProvider,
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<UpdateLoggedInUserUseCase> updateLoggedInUserUseCaseProvider) {
    this.screenAnalyticsProvider = screenAnalyticsProvider;
    this.accountViewModelProvider = accountViewModelProvider;
    this.appProvider = appProvider;
    this.securePreferencesProvider = securePreferencesProvider;
    this.updateLoggedInUserUseCaseProvider = updateLoggedInUserUseCaseProvider;
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // A null target fails fast with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in this fixed order; if a provider throws, the fields after it stay
    // unset.
    instance.screenAnalytics = screenAnalyticsProvider.get();
    instance.accountViewModel = accountViewModelProvider.get();
    instance.app = appProvider.get();
    instance.securePreferences = securePreferencesProvider.get();
    instance.updateLoggedInUserUseCase = updateLoggedInUserUseCaseProvider.get();
  }

  /**
   * Sets app alone and leaves the other fields as they are.
   */
  public static void injectApp(AccountFragment instance, UdemyApplication app) {
    instance.app = app;
  }

  public static void injectSecurePreferences(
      AccountFragment instance, SecurePreferences securePreferences) {
    instance.securePreferences = securePreferences;
  }

  public static void injectUpdateLoggedInUserUseCase(
      AccountFragment instance, UpdateLoggedInUserUseCase updateLoggedInUserUseCase) {
    instance.updateLoggedInUserUseCase = updateLoggedInUserUseCase;
  }
}
