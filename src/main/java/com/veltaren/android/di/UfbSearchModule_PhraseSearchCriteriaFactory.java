/*
 * Supplies a Searcher<?> by calling the static UfbSearchModule.phraseSearchCriteria with an API
 * client, the data manager, a SearchCriteria and a CourseModel. Since the method is static, no
 * module object is stored, and the factory keeps only the four providers. get() forwards them to
 * provideInstance, which resolves them and calls the null-checking proxy method. create() builds
 * the factory.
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

public final class UfbSearchModule_PhraseSearchCriteriaFactory implements Factory<Searcher<?>> {
  private final Provider<UfbApiClient> clientProvider;

  private final Provider<UfbDataManager> ufbDataManagerProvider;

  private final Provider<SearchCriteria> searchDataProvider;

  private final Provider<CourseModel> courseModelProvider;

  /**
   * No module parameter is needed, because the target method is reached statically on
   * UfbSearchModule.
   */
  public UfbSearchModule_PhraseSearchCriteriaFactory(Provider<UfbApiClient> clientProvider,
      Provider<UfbDataManager> ufbDataManagerProvider,
      Provider<SearchCriteria> searchDataProvider, Provider<CourseModel> courseModelProvider) {
    this.clientProvider = clientProvider;
    this.ufbDataManagerProvider = ufbDataManagerProvider;
    this.searchDataProvider = searchDataProvider;
    this.courseModelProvider = courseModelProvider;
  }

  @Override
  public Searcher<?> get() {
    return provideInstance(clientProvider, ufbDataManagerProvider, searchDataProvider, courseModelProvider);
  }

  public static Searcher<?> provideInstance(Provider<UfbApiClient> clientProvider,
      Provider<UfbDataManager> ufbDataManagerProvider,
      Provider<SearchCriteria> searchDataProvider, Provider<CourseModel> courseModelProvider) {
    // Providers are called left to right: client, data manager, search criteria, course model.
    return proxyPhraseSearchCriteria(clientProvider.get(), ufbDataManagerProvider.get(), searchDataProvider.get(), courseModelProvider.get());
  }

  public static UfbSearchModule_PhraseSearchCriteriaFactory create(
      Provider<UfbApiClient> clientProvider, Provider<UfbDataManager> ufbDataManagerProvider,
      Provider<SearchCriteria> searchDataProvider, Provider<CourseModel> courseModelProvider) {
    return new UfbSearchModule_PhraseSearchCriteriaFactory(clientProvider, ufbDataManagerProvider, searchDataProvider, courseModelProvider);
  }

  public static Searcher<?> proxyPhraseSearchCriteria(UfbApiClient client,
      UfbDataManager ufbDataManager, SearchCriteria searchData, CourseModel courseModel) {
    // The static call takes the place of the instance call that the Companion factory makes. A
    // null result throws NullPointerException.
    return Preconditions.checkNotNull(UfbSearchModule.phraseSearchCriteria(client, ufbDataManager, searchData, courseModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
