package com.veltaren.android.di;

import com.veltaren.android.subview.mainnav.SearchFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** The injectors of the main screen's pages: the search tab and the search results. */
@Module(includes = UfbSearchResultsContainerActivityFragmentModule.class,
        subcomponents = StudentMainActivityFragmentModule.SearchFragmentSubcomponent.class)
public abstract class StudentMainActivityFragmentModule {

    @Binds
    @IntoMap
    @ClassKey(SearchFragment.class)
    abstract AndroidInjector.Factory<?> bindSearchFragment(SearchFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SearchFragment> {}
    }
}
