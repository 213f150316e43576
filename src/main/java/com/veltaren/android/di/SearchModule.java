package com.veltaren.android.di;

import com.veltaren.android.search.PhraseSearchCriteria;
import com.veltaren.android.search.SearchCriteria;
import com.veltaren.android.search.SearchResultsContainerFragment;

import dagger.Module;
import dagger.Provides;

/** What a search results screen searches for, read from the screen itself. */
@Module
public abstract class SearchModule {

    @Provides
    public static SearchCriteria searchCriteria(SearchResultsContainerFragment fragment) {
        return fragment.getSearchCriteria();
    }

    /** Suggestions show only while a phrase is typed. */
    @Provides
    public static boolean suggestionsEnabled(SearchResultsContainerFragment fragment) {
        return fragment.getSearchCriteria() instanceof PhraseSearchCriteria;
    }
}
