/*
 * Writes the three dependencies of a SearchFragment from stored providers. injectMembers rejects a
 * null fragment, then pulls one value from each provider into the matching field. The static
 * injectCategoriesDataManager sets only that one field from a ready value.
 */
package com.veltaren.android.subview.mainnav;

import com.veltaren.android.analytics.ScreenAnalytics;
import com.veltaren.android.client.CategoriesDataManager;
import com.veltaren.android.viewmodel.SearchTabViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<ScreenAnalytics> screenAnalyticsProvider;

  private final Provider<SearchTabViewModel> searchTabViewModelProvider;

  private final Provider<CategoriesDataManager> categoriesDataManagerProvider;

  /**
   * The providers are held unchanged; no value is requested until injectMembers runs.
   */
  public SearchFragment_MembersInjector(Provider<ScreenAnalytics> screenAnalyticsProvider,
      Provider<SearchTabViewModel> searchTabViewModelProvider,
      Provider<CategoriesDataManager> categoriesDataManagerProvider) {
    this.screenAnalyticsProvider = screenAnalyticsProvider;
    this.searchTabViewModelProvider = searchTabViewModelProvider;
    this.categoriesDataManagerProvider = categoriesDataManagerProvider;
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injected field is assigned from its provider.
    instance.screenAnalytics = screenAnalyticsProvider.get();
    // The view model provider feeds the field named viewModel, not a field named after the
    // provider.
    instance.viewModel = searchTabViewModelProvider.get();
    instance.categoriesDataManager = categoriesDataManagerProvider.get();
  }

  public static void injectCategoriesDataManager(
      SearchFragment instance, CategoriesDataManager categoriesDataManager) {
    instance.categoriesDataManager = categoriesDataManager;
  }
}
