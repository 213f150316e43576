/*
 * Fills the four injected fields of a LectureMarkCompleteJob from providers given to the
 * constructor. injectMembers asks each provider for a value and hands it to a static setter that
 * writes the job's field directly. The order is lecture model, API client, event bus, course
 * model. The job's injected fields are transient, so Java serialization does not keep them, and a
 * job read back from storage has them null until injection runs again.
 */
package com.veltaren.android.job;

import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.LectureModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LectureMarkCompleteJob_MembersInjector implements MembersInjector<LectureMarkCompleteJob> {
  private final Provider<LectureModel> lectureModelProvider;

  private final Provider<UdemyAPI20.UdemyAPI20Client> udemyAPI20ClientProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<CourseModel> courseModelProvider;

  public LectureMarkCompleteJob_MembersInjector(
      Provider<LectureModel> lectureModelProvider,
      Provider<UdemyAPI20.UdemyAPI20Client> udemyAPI20ClientProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CourseModel> courseModelProvider) {
    this.lectureModelProvider = lectureModelProvider;
    this.udemyAPI20ClientProvider = udemyAPI20ClientProvider;
    this.eventBusProvider = eventBusProvider;
    this.courseModelProvider = courseModelProvider;
  }

  /**
   * Each call asks the providers again. Whether two jobs get the same instance depends on how the
   * providers are bound, not on this class.
   */
  @Override
  public void injectMembers(LectureMarkCompleteJob instance) {

    injectLectureModel(instance, lectureModelProvider.get());
    injectUdemyAPI20Client(instance, udemyAPI20ClientProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectCourseModel(instance, courseModelProvider.get());
  }

  public static void injectLectureModel(LectureMarkCompleteJob instance,
      LectureModel lectureModel) {
    // Writes the package-private field directly, so this class must stay in the job's package. The
    // setter is static and public, so it can also fill a single field without the others.
    instance.lectureModel = lectureModel;
  }

  public static void injectUdemyAPI20Client(LectureMarkCompleteJob instance,
      UdemyAPI20.UdemyAPI20Client udemyAPI20Client) {
    instance.udemyAPI20Client = udemyAPI20Client;
  }

  public static void injectEventBus(LectureMarkCompleteJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectCourseModel(LectureMarkCompleteJob instance,
      CourseModel courseModel) {
    instance.courseModel = courseModel;
  }
}
