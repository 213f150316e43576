/*
 * Registers a subcomponent that injects SearchResultsContainerFragment and installs SearchModule
 * and UfbSearchModule for it. The @Binds @IntoMap @ClassKey method puts the subcomponent's Builder
 * into the map of AndroidInjector factories under the fragment's class, so dagger.android can look
 * up the injector for that fragment type.
 */
package com.veltaren.android.di;

import android.support.v4.app.Fragment;

import com.veltaren.android.search.SearchResultsContainerFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = UfbSearchResultsContainerActivityFragmentModule_SearchContainerFragment.SearchResultsContainerFragmentSubcomponent.class)
public abstract class UfbSearchResultsContainerActivityFragmentModule_SearchContainerFragment {
  /**
   * The private constructor keeps this abstract module from being instantiated or subclassed
   * outside the class.
   */
  private UfbSearchResultsContainerActivityFragmentModule_SearchContainerFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SearchResultsContainerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchResultsContainerFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = {SearchModule.class, UfbSearchModule.class})
  public interface SearchResultsContainerFragmentSubcomponent extends AndroidInjector<SearchResultsContainerFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SearchResultsContainerFragment> {}
  }
}
