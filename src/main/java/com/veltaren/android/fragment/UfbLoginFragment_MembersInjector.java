/*
 * Fills the injected fields of UfbLoginFragment from five stored providers. injectMembers takes
 * one value from each provider and writes it into the matching field: three fields the fragment
 * inherits, plus its own securePreferences and dataManager. Each of the two static helpers sets
 * just one of those own fields and leaves the rest unchanged.
 */
package com.veltaren.android.fragment;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.UfbDataManager;
import com.veltaren.android.analytics.ScreenAnalytics;
import com.veltaren.android.util.SecurePreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UfbLoginFragment_MembersInjector
    implements MembersInjector<UfbLoginFragment> {
  private final Provider<ScreenAnalytics> screenAnalyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UdemyApplication> applicationProvider;

  private final Provider<SecurePreferences> securePreferencesProvider;

  private final Provider<UfbDataManager> dataManagerProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public UfbLoginFragment_MembersInjector(
      Provider<ScreenAnalytics> screenAnalyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UdemyApplication> applicationProvider,
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<UfbDataManager> dataManagerProvider) {
    this.screenAnalyticsProvider = screenAnalyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.applicationProvider = applicationProvider;
    this.securePreferencesProvider = securePreferencesProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(UfbLoginFragment instance) {
    // A null fragment is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() is made for each field on every injection, so sharing between fragments depends
    // on the providers.
    instance.screenAnalytics = screenAnalyticsProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.udemyApplication = applicationProvider.get();
    instance.securePreferences = securePreferencesProvider.get();
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectSecurePreferences(UfbLoginFragment instance, SecurePreferences securePreferences) {
    instance.securePreferences = securePreferences;
  }

  public static void injectDataManager(UfbLoginFragment instance, UfbDataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
