/*
 * Fills the three injected fields of a BaseCLPInternalFragment from providers kept since
 * construction: screen analytics, event bus and the application object. injectMembers sets all
 * three, while injectUdemyApplication sets only the application object from a value the caller
 * supplies.
 */
package com.veltaren.android.subview;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.ScreenAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Only udemyApplication is declared on BaseCLPInternalFragment; BaseFragment's screen analytics and
 * event bus are set here too.
 */
public final class BaseCLPInternalFragment_MembersInjector implements MembersInjector<BaseCLPInternalFragment> {
  private final Provider<ScreenAnalytics> screenAnalyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UdemyApplication> udemyApplicationProvider;

  public BaseCLPInternalFragment_MembersInjector(Provider<ScreenAnalytics> screenAnalyticsProvider,
      Provider<EventBus> eventBusProvider, Provider<UdemyApplication> udemyApplicationProvider) {
    this.screenAnalyticsProvider = screenAnalyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.udemyApplicationProvider = udemyApplicationProvider;
  }

  /**
   * Throws a descriptive NullPointerException for a null fragment before any provider is asked.
   * Each field then takes a fresh get() result in the order shown.
   */
  @Override
  public void injectMembers(BaseCLPInternalFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.screenAnalytics = screenAnalyticsProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.udemyApplication = udemyApplicationProvider.get();
  }

  /**
   * Writes only the field that the fragment declares, with no provider and no null check on
   * instance.
   */
  public static void injectUdemyApplication(
      BaseCLPInternalFragment instance, UdemyApplication udemyApplication) {
    instance.udemyApplication = udemyApplication;
  }
}
