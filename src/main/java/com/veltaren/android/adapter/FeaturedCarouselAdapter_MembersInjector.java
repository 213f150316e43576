/*
 * Fills the courseModel field of a FeaturedCarouselAdapter from a provider. injectMembers fetches
 * a value from the provider on each call, and injectCourseModel sets the field directly for a
 * caller that already holds a CourseModel.
 */
package com.veltaren.android.adapter;

import com.veltaren.android.dao.CourseModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeaturedCarouselAdapter_MembersInjector implements MembersInjector<FeaturedCarouselAdapter> {
  private final Provider<CourseModel> courseModelProvider;

  public FeaturedCarouselAdapter_MembersInjector(Provider<CourseModel> courseModelProvider) {
    this.courseModelProvider = courseModelProvider;
  }

  @Override
  public void injectMembers(FeaturedCarouselAdapter instance) {
    injectCourseModel(instance, courseModelProvider.get());
  }

  public static void injectCourseModel(FeaturedCarouselAdapter adapter, CourseModel courseModel) {
    adapter.courseModel = courseModel;
  }
}
