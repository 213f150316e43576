/*
 * Builds a SearchCriteria by passing the SearchResultsContainerFragment, fetched from a Provider,
 * to the static SearchModule.searchCriteria. Because the fragment is fetched inside get and not in
 * the constructor, the factory can be created before any fragment exists. Every get call asks the
 * provider again and runs the module method anew.
 */
package com.veltaren.android.di;

import com.veltaren.android.search.SearchCriteria;
import com.veltaren.android.search.SearchResultsContainerFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_SearchCriteriaFactory implements Factory<SearchCriteria> {
  private final Provider<SearchResultsContainerFragment> fragmentProvider;

  public SearchModule_SearchCriteriaFactory(
      Provider<SearchResultsContainerFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public SearchCriteria get() {
    return provideInstance(fragmentProvider);
  }

  public static SearchCriteria provideInstance(
      Provider<SearchResultsContainerFragment> fragmentProvider) {
    // The fragment is resolved first and passed on unchecked; only the module's result is
    // null-checked.
    return proxySearchCriteria(fragmentProvider.get());
  }

  public static SearchModule_SearchCriteriaFactory create(
      Provider<SearchResultsContainerFragment> fragmentProvider) {
    return new SearchModule_SearchCriteriaFactory(fragmentProvider);
  }

  public static SearchCriteria proxySearchCriteria(SearchResultsContainerFragment fragment) {
    // A null SearchCriteria from the module raises a NullPointerException carrying this message.
    return Preconditions.checkNotNull(SearchModule.searchCriteria(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
