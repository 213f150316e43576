/*
 * Injects a SuccessResetPasswordFragment in three steps that follow its class hierarchy. The
 * screen analytics field goes through AbstractFragment_MembersInjector and the view model through
 * AbstractViewModelFragment_MembersInjector. The navigator, the one field handled in this class,
 * is written directly by injectAppNavigator.
 */
package com.veltaren.android.login.successresetpassword;

import com.veltaren.android.AppNavigator;
import com.veltaren.android.analytics.ScreenAnalytics;
import com.veltaren.android.core.fragment.AbstractFragment_MembersInjector;
import com.veltaren.android.core.fragment.AbstractViewModelFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuccessResetPasswordFragment_MembersInjector
    implements MembersInjector<SuccessResetPasswordFragment> {
  private final Provider<ScreenAnalytics> screenAnalyticsProvider;

  /**
   * get() runs on every injection, so a re-injected fragment may receive a different view model
   * instance unless the provider is scoped.
   */
  private final Provider<SuccessResetPasswordViewModel> successResetPasswordViewModelProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  public SuccessResetPasswordFragment_MembersInjector(
      Provider<ScreenAnalytics> screenAnalyticsProvider,
      Provider<SuccessResetPasswordViewModel> successResetPasswordViewModelProvider,
      Provider<AppNavigator> appNavigatorProvider) {
    this.screenAnalyticsProvider = screenAnalyticsProvider;
    this.successResetPasswordViewModelProvider = successResetPasswordViewModelProvider;
    this.appNavigatorProvider = appNavigatorProvider;
  }

  @Override
  public void injectMembers(SuccessResetPasswordFragment instance) {
    AbstractFragment_MembersInjector.injectScreenAnalytics(instance, screenAnalyticsProvider.get());
    // Base-class setters run first, so by the time the navigator is written both inherited fields
    // are in place.
    AbstractViewModelFragment_MembersInjector.injectViewModel(
        instance, successResetPasswordViewModelProvider.get());
    injectAppNavigator(instance, appNavigatorProvider.get());
  }

  public static void injectAppNavigator(SuccessResetPasswordFragment instance,
      AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }
}
