/*
 * Fills the four dependency fields of a GetAnnouncemetsJob. injectMembers takes each value from
 * its provider, while each static setter assigns one value without a provider.
 */
package com.veltaren.android.job;

import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.AnnouncementModel;
import com.veltaren.android.dao.CourseModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetAnnouncemetsJob_MembersInjector implements MembersInjector<GetAnnouncemetsJob> {
  private final Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider;

  private final Provider<AnnouncementModel> announcementModelProvider;

  private final Provider<CourseModel> courseModelProvider;

  private final Provider<EventBus> eventBusProvider;

  public GetAnnouncemetsJob_MembersInjector(Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider,
      Provider<AnnouncementModel> announcementModelProvider,
      Provider<CourseModel> courseModelProvider, Provider<EventBus> eventBusProvider) {
    this.apiClientProvider = apiClientProvider;
    this.announcementModelProvider = announcementModelProvider;
    this.courseModelProvider = courseModelProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Only the injected fields are written, so repeated injection keeps courseId, page, pageSize,
   * next and count as they were.
   */
  @Override
  public void injectMembers(GetAnnouncemetsJob instance) {
    instance.apiClient = apiClientProvider.get();
    instance.announcementModel = announcementModelProvider.get();
    instance.courseModel = courseModelProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Writes the field directly, so the field must stay visible within this package; null is stored
   * as given.
   */
  public static void injectApiClient(GetAnnouncemetsJob instance,
      UdemyAPI20.UdemyAPI20Client apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectAnnouncementModel(GetAnnouncemetsJob instance,
      AnnouncementModel announcementModel) {
    instance.announcementModel = announcementModel;
  }

  public static void injectCourseModel(GetAnnouncemetsJob instance, CourseModel courseModel) {
    instance.courseModel = courseModel;
  }

  /**
   * The event bus written here is used by the job on success, on an empty response and in
   * onCancel.
   */
  public static void injectEventBus(GetAnnouncemetsJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
