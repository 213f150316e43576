/*
 * Fills the three injected fields of GetMyCourseJob. injectMembers gets one value from each
 * provider and hands it to a static setter that writes the field directly. A component can also
 * call a setter alone. Each injectMembers call asks every provider again.
 */
package com.veltaren.android.job;

import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.CourseModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetMyCourseJob_MembersInjector implements MembersInjector<GetMyCourseJob> {
  private final Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<CourseModel> courseModelProvider;

  /**
   * Keeps the providers only; values are taken later, in injectMembers.
   */
  public GetMyCourseJob_MembersInjector(
      Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CourseModel> courseModelProvider) {
    this.apiClientProvider = apiClientProvider;
    this.eventBusProvider = eventBusProvider;
    this.courseModelProvider = courseModelProvider;
  }

  @Override
  public void injectMembers(GetMyCourseJob instance) {
    injectApiClient(instance, apiClientProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectCourseModel(instance, courseModelProvider.get());
  }

  /**
   * A direct field write, possible because the class shares the job's package.
   */
  public static void injectApiClient(GetMyCourseJob instance,
      UdemyAPI20.UdemyAPI20Client apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectEventBus(GetMyCourseJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectCourseModel(GetMyCourseJob instance, CourseModel courseModel) {
    instance.courseModel = courseModel;
  }
}
