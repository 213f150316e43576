package com.veltaren.android.di;

import android.support.v4.app.Fragment;

import com.veltaren.android.search.SearchResultsContainerFragment;

import dagger.android.AndroidInjector;

/**
 * Holds only an abstract binding and a subcomponent declaration. The private constructor keeps it
 * from being instantiated or extended elsewhere.
 */
public abstract class UfbSearchResultsContainerActivityFragmentModule_SearchContainerFragment {
  private UfbSearchResultsContainerActivityFragmentModule_SearchContainerFragment() {}

  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SearchResultsContainerFragmentSubcomponent.Builder builder);

  public interface SearchResultsContainerFragmentSubcomponent extends AndroidInjector<SearchResultsContainerFragment> {
    abstract class Builder extends AndroidInjector.Builder<SearchResultsContainerFragment> {}
  }
}
