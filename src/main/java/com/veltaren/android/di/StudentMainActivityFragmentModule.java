/*
 * Registers injectors for the main screen's fragments with Dagger's Android injection and pulls in
 * the business search-results fragment module. The search tab's subcomponent adds no bindings of
 * its own. The category page's builder seeds the category id from the fragment's arguments before
 * injection, so anything asking for @Named("categoryId") Long gets it.
 */
package com.veltaren.android.di;

import com.veltaren.android.categories.CategoryDetailsFragment;
import com.veltaren.android.subview.mainnav.SearchFragment;

import javax.inject.Named;

import dagger.Binds;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/** The injectors of the main screen's pages: the search tab, the search results and the category pages. */
@Module(includes = UfbSearchResultsContainerActivityFragmentModule.class,
        subcomponents = {StudentMainActivityFragmentModule.SearchFragmentSubcomponent.class,
                StudentMainActivityFragmentModule.CategoryDetailsFragmentSubcomponent.class})
public abstract class StudentMainActivityFragmentModule {

    // Maps the search tab's class to its subcomponent builder in the map of injector factories.
    @Binds
    @IntoMap
    @ClassKey(SearchFragment.class)
    abstract AndroidInjector.Factory<?> bindSearchFragment(SearchFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SearchFragment> {}
    }

    // Maps the category page's class to its subcomponent builder the same way.
    @Binds
    @IntoMap
    @ClassKey(CategoryDetailsFragment.class)
    abstract AndroidInjector.Factory<?> bindCategoryDetailsFragment(CategoryDetailsFragmentSubcomponent.Builder builder);

    /** A category page's injector: its view model gets the category the page was made for. */
    @Subcomponent
    public interface CategoryDetailsFragmentSubcomponent extends AndroidInjector<CategoryDetailsFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CategoryDetailsFragment> {
            @BindsInstance
            abstract void categoryId(@Named("categoryId") Long categoryId);

            /**
             * Dagger's Android injection calls seedInstance with the fragment before building, so
             * the id is bound by then.
             */
            @Override
            public void seedInstance(CategoryDetailsFragment fragment) {
                // The fragment must have arguments. A missing "category_id" key reads as 0 from
                // Bundle.getLong, so such arguments bind 0.
                categoryId(fragment.getArguments().getLong("category_id"));
            }
        }
    }
}
