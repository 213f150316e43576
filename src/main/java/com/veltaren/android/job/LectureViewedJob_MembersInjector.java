/*
 * Fills the lecture model, API client and event bus fields of a LectureViewedJob, using the three
 * providers given to the constructor. injectMembers takes one value from each provider per call
 * and passes it to the matching static setter, which assigns the job's package-private field.
 */
package com.veltaren.android.job;

import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.LectureModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LectureViewedJob_MembersInjector implements MembersInjector<LectureViewedJob> {
  private final Provider<LectureModel> lectureModelProvider;

  private final Provider<UdemyAPI20.UdemyAPI20Client> udemyAPI20ClientProvider;

  private final Provider<EventBus> eventBusProvider;

  public LectureViewedJob_MembersInjector(
      Provider<LectureModel> lectureModelProvider,
      Provider<UdemyAPI20.UdemyAPI20Client> udemyAPI20ClientProvider,
      Provider<EventBus> eventBusProvider) {
    this.lectureModelProvider = lectureModelProvider;
    this.udemyAPI20ClientProvider = udemyAPI20ClientProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Needed again for any job restored from serialized form, because all three target fields are
   * transient and come back null.
   */
  @Override
  public void injectMembers(LectureViewedJob instance) {

    injectLectureModel(instance, lectureModelProvider.get());
    injectUdemyAPI20Client(instance, udemyAPI20ClientProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectLectureModel(LectureViewedJob instance,
      LectureModel lectureModel) {
    // A direct field write with no null check. A provider that returns null leaves the job with a
    // null model.
    instance.lectureModel = lectureModel;
  }

  public static void injectUdemyAPI20Client(LectureViewedJob instance,
      UdemyAPI20.UdemyAPI20Client udemyAPI20Client) {
    instance.udemyAPI20Client = udemyAPI20Client;
  }

  public static void injectEventBus(LectureViewedJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
