/*
 * Creates search data managers from a searcher provider and a course model provider. get forwards
 * to the static provideInstance, which pulls the searcher first and the course model second and
 * passes both to the constructor. create wraps both providers in a new factory.
 */
package com.veltaren.android.search;

import com.veltaren.android.dao.CourseModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UfbSearchDataManager_Factory implements Factory<UfbSearchDataManager> {
  private final Provider<Searcher<?>> searcherProvider;
  private final Provider<CourseModel> courseModelProvider;

  public UfbSearchDataManager_Factory(
      Provider<Searcher<?>> searcherProvider,
      Provider<CourseModel> courseModelProvider) {
    this.searcherProvider = searcherProvider;
    this.courseModelProvider = courseModelProvider;
  }

  @Override
  public UfbSearchDataManager get() {
    return provideInstance(searcherProvider, courseModelProvider);
  }

  public static UfbSearchDataManager provideInstance(
      Provider<Searcher<?>> searcherProvider,
      Provider<CourseModel> courseModelProvider) {
    // A new manager is built on each call, and the wildcard Searcher is passed on unchanged.
    return new UfbSearchDataManager(searcherProvider.get(), courseModelProvider.get());
  }

  public static UfbSearchDataManager_Factory create(
      Provider<Searcher<?>> searcherProvider,
      Provider<CourseModel> courseModelProvider) {
    return new UfbSearchDataManager_Factory(searcherProvider, courseModelProvider);
  }
}
