/*
 * Fills every injected field of UfbEmailLoginFragment from a set of stored providers. The
 * constructor keeps seven providers. injectMembers takes one value from each provider and writes
 * it into the matching field, which covers three fields the fragment inherits and its own four.
 * Each static helper sets a single one of the fragment's own fields, for callers that already hold
 * the value.
 */
package com.veltaren.android.fragment;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.UfbDataManager;
import com.veltaren.android.analytics.ScreenAnalytics;
import com.veltaren.android.analytics.UfbAnalytics;
import com.veltaren.android.helper.UfbActivityHelper;
import com.veltaren.android.util.SecurePreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UfbEmailLoginFragment_MembersInjector
    implements MembersInjector<UfbEmailLoginFragment> {
  private final Provider<ScreenAnalytics> screenAnalyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UdemyApplication> applicationProvider;

  private final Provider<UfbDataManager> dataManagerProvider;

  private final Provider<UfbActivityHelper> activityHelperProvider;

  private final Provider<SecurePreferences> securePreferencesProvider;

  private final Provider<UfbAnalytics> analyticsProvider;

  /**
   * Providers are only stored here; no value is requested until injectMembers runs.
   */
  public UfbEmailLoginFragment_MembersInjector(
      Provider<ScreenAnalytics> screenAnalyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UdemyApplication> applicationProvider,
      Provider<UfbDataManager> dataManagerProvider,
      Provider<UfbActivityHelper> activityHelperProvider,
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<UfbAnalytics> analyticsProvider) {
    this.screenAnalyticsProvider = screenAnalyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.activityHelperProvider = activityHelperProvider;
    this.securePreferencesProvider = securePreferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(UfbEmailLoginFragment instance) {
    // A null fragment fails at once with a NullPointerException instead of at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether two fragments share an instance depends on
    // each provider's behaviour, not on this class.
    instance.screenAnalytics = screenAnalyticsProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.udemyApplication = applicationProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.activityHelper = activityHelperProvider.get();
    instance.securePreferences = securePreferencesProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  /**
   * Sets only dataManager and leaves the other fields as they are.
   */
  public static void injectDataManager(UfbEmailLoginFragment instance, UfbDataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectActivityHelper(UfbEmailLoginFragment instance, UfbActivityHelper activityHelper) {
    instance.activityHelper = activityHelper;
  }

  public static void injectSecurePreferences(UfbEmailLoginFragment instance, SecurePreferences securePreferences) {
    instance.securePreferences = securePreferences;
  }

  public static void injectAnalytics(UfbEmailLoginFragment instance, UfbAnalytics analytics) {
    instance.analytics = analytics;
  }
}
