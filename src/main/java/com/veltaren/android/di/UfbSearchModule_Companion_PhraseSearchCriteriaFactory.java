/*
 * Supplies a Searcher<?> from the instance method phraseSearchCriteria on UfbSearchModule's nested
 * Companion, passing it an API client, the data manager, a SearchCriteria and a CourseModel. get()
 * passes the stored Companion and providers to provideInstance, which resolves the four providers
 * in order and calls the proxy method, and that method rejects a null Searcher. It differs from
 * UfbSearchModule_PhraseSearchCriteriaFactory only in calling through the Companion instance
 * rather than the static method on UfbSearchModule.
 */
package com.veltaren.android.di;

import com.veltaren.android.UfbDataManager;
import com.veltaren.android.api.UfbApiClient;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.search.SearchCriteria;
import com.veltaren.android.search.Searcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Because of the wildcard type, consumers receive a Searcher of unspecified type argument and
 * cannot rely on this factory for a particular one.
 */
public final class UfbSearchModule_Companion_PhraseSearchCriteriaFactory implements Factory<Searcher<?>> {
  private final UfbSearchModule.Companion module;

  private final Provider<UfbApiClient> clientProvider;

  private final Provider<UfbDataManager> ufbDataManagerProvider;

  private final Provider<SearchCriteria> searchDataProvider;

  private final Provider<CourseModel> courseModelProvider;

  public UfbSearchModule_Companion_PhraseSearchCriteriaFactory(UfbSearchModule.Companion module,
      Provider<UfbApiClient> clientProvider, Provider<UfbDataManager> ufbDataManagerProvider,
      Provider<SearchCriteria> searchDataProvider, Provider<CourseModel> courseModelProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.ufbDataManagerProvider = ufbDataManagerProvider;
    this.searchDataProvider = searchDataProvider;
    this.courseModelProvider = courseModelProvider;
  }

  @Override
  public Searcher<?> get() {
    return provideInstance(module, clientProvider, ufbDataManagerProvider, searchDataProvider, courseModelProvider);
  }

  public static Searcher<?> provideInstance(UfbSearchModule.Companion module,
      Provider<UfbApiClient> clientProvider, Provider<UfbDataManager> ufbDataManagerProvider,
      Provider<SearchCriteria> searchDataProvider, Provider<CourseModel> courseModelProvider) {
    // Resolution order is client, data manager, search criteria, course model; a throw from any
    // provider stops the rest and skips the Companion call.
    return proxyPhraseSearchCriteria(module, clientProvider.get(), ufbDataManagerProvider.get(), searchDataProvider.get(), courseModelProvider.get());
  }

  public static UfbSearchModule_Companion_PhraseSearchCriteriaFactory create(
      UfbSearchModule.Companion module, Provider<UfbApiClient> clientProvider,
      Provider<UfbDataManager> ufbDataManagerProvider, Provider<SearchCriteria> searchDataProvider,
      Provider<CourseModel> courseModelProvider) {
    return new UfbSearchModule_Companion_PhraseSearchCriteriaFactory(module, clientProvider, ufbDataManagerProvider, searchDataProvider, courseModelProvider);
  }

  public static Searcher<?> proxyPhraseSearchCriteria(UfbSearchModule.Companion instance,
      UfbApiClient client, UfbDataManager ufbDataManager, SearchCriteria searchData,
      CourseModel courseModel) {
    // A null result from the Companion method is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.phraseSearchCriteria(client, ufbDataManager, searchData, courseModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
