/*
 * Answers whether suggestions are enabled by passing the fragment, fetched from a Provider on each
 * get call, to the static SearchModule.suggestionsEnabled.
 */
package com.veltaren.android.di;

import com.veltaren.android.search.SearchResultsContainerFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchModule_SuggestionsEnabledFactory implements Factory<Boolean> {
  private final Provider<SearchResultsContainerFragment> fragmentProvider;

  public SearchModule_SuggestionsEnabledFactory(
      Provider<SearchResultsContainerFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Boolean get() {
    return provideInstance(fragmentProvider);
  }

  public static Boolean provideInstance(
      Provider<SearchResultsContainerFragment> fragmentProvider) {
    // The primitive result of the proxy is autoboxed into the Boolean that get returns.
    return proxySuggestionsEnabled(fragmentProvider.get());
  }

  public static SearchModule_SuggestionsEnabledFactory create(
      Provider<SearchResultsContainerFragment> fragmentProvider) {
    return new SearchModule_SuggestionsEnabledFactory(fragmentProvider);
  }

  /**
   * Because the result is a primitive boolean, it cannot be null, so no null check is applied,
   * unlike the factories for object results.
   */
  public static boolean proxySuggestionsEnabled(SearchResultsContainerFragment fragment) {
    return SearchModule.suggestionsEnabled(fragment);
  }
}
