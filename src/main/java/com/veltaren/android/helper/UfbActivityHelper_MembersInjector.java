/*
 * Sets the three injected fields of a UfbActivityHelper from Dagger providers. injectMembers
 * resolves each provider once per call and assigns the values through the static inject methods in
 * this order: secure preferences, navigator, then data manager. Each static method can also be
 * used alone to set one field.
 */
package com.veltaren.android.helper;

import com.veltaren.android.AppNavigator;
import com.veltaren.android.UfbDataManager;
import com.veltaren.android.util.SecurePreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UfbActivityHelper_MembersInjector implements MembersInjector<UfbActivityHelper> {
  private final Provider<SecurePreferences> securePreferencesProvider;

  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<UfbDataManager> dataManagerProvider;

  public UfbActivityHelper_MembersInjector(Provider<SecurePreferences> securePreferencesProvider,
      Provider<AppNavigator> navigatorProvider, Provider<UfbDataManager> dataManagerProvider) {
    this.securePreferencesProvider = securePreferencesProvider;
    this.navigatorProvider = navigatorProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Each call fetches values from the providers anew, so injecting the same helper twice can
   * replace its fields with different objects when the bindings are unscoped.
   */
  @Override
  public void injectMembers(UfbActivityHelper instance) {
    injectSecurePreferences(instance, securePreferencesProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectSecurePreferences(UfbActivityHelper instance,
      SecurePreferences securePreferences) {
    // Writes the package-private field directly, which works only because this class is in the
    // helper's package.
    instance.securePreferences = securePreferences;
  }

  public static void injectNavigator(UfbActivityHelper instance, AppNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectDataManager(UfbActivityHelper instance, UfbDataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
