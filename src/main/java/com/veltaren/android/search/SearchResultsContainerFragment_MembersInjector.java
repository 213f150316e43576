/*
 * Injects four dependencies into the search results container fragment: screen analytics, its view
 * model, discover analytics and the fragment-level dispatching injector. injectMembers pulls each
 * value from its provider in that fixed order and assigns the fields directly. The two static
 * setters each assign one field from a value the caller already holds.
 */
package com.veltaren.android.search;

import android.support.v4.app.Fragment;

import com.veltaren.android.analytics.DiscoverAnalytics;
import com.veltaren.android.analytics.ScreenAnalytics;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SearchResultsContainerFragment_MembersInjector implements MembersInjector<SearchResultsContainerFragment> {
  private final Provider<ScreenAnalytics> screenAnalyticsProvider;
  private final Provider<SearchResultsContainerViewModel> viewModelProvider;
  private final Provider<DiscoverAnalytics> discoverAnalyticsProvider;
  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  public SearchResultsContainerFragment_MembersInjector(
      Provider<ScreenAnalytics> screenAnalyticsProvider,
      Provider<SearchResultsContainerViewModel> viewModelProvider,
      Provider<DiscoverAnalytics> discoverAnalyticsProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    this.screenAnalyticsProvider = screenAnalyticsProvider;
    this.viewModelProvider = viewModelProvider;
    this.discoverAnalyticsProvider = discoverAnalyticsProvider;
    this.androidInjectorProvider = androidInjectorProvider;
  }

  @Override
  public void injectMembers(SearchResultsContainerFragment instance) {
    // Every call invokes all four providers again, so repeated injection can replace the fields
    // with new objects, depending on each provider's scope.
    instance.screenAnalytics = screenAnalyticsProvider.get();
    instance.viewModel = viewModelProvider.get();
    instance.discoverAnalytics = discoverAnalyticsProvider.get();
    instance.androidInjector = androidInjectorProvider.get();
  }

  /**
   * This class has setters only for discoverAnalytics and androidInjector; screenAnalytics and
   * viewModel are assigned here only through injectMembers.
   */
  public static void injectDiscoverAnalytics(SearchResultsContainerFragment instance, DiscoverAnalytics discoverAnalytics) {
    instance.discoverAnalytics = discoverAnalytics;
  }

  public static void injectAndroidInjector(SearchResultsContainerFragment instance, DispatchingAndroidInjector<Fragment> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
