/*
 * Generates a Dagger Android subcomponent so SearchResultsContainerFragment can be injected, with
 * no extra modules.
 */
package com.veltaren.android.di

import com.veltaren.android.search.SearchResultsContainerFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class UfbSearchResultsContainerActivityFragmentModule {
    @ContributesAndroidInjector
    abstract fun searchContainerFragment(): SearchResultsContainerFragment
}
