/*
 * Fills the discussion model, API client and event bus fields of a PostArchiveJob from three
 * providers given to the constructor. injectMembers takes one value from each provider per call
 * and passes it to a static setter that assigns the job's package-private field.
 */
package com.veltaren.android.job;

import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.DiscussionModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PostArchiveJob_MembersInjector implements MembersInjector<PostArchiveJob> {
  private final Provider<DiscussionModel> discussionModelProvider;

  private final Provider<UdemyAPI20.UdemyAPI20Client> udemyAPI20ClientProvider;

  private final Provider<EventBus> eventBusProvider;

  public PostArchiveJob_MembersInjector(
      Provider<DiscussionModel> discussionModelProvider,
      Provider<UdemyAPI20.UdemyAPI20Client> udemyAPI20ClientProvider,
      Provider<EventBus> eventBusProvider) {
    this.discussionModelProvider = discussionModelProvider;
    this.udemyAPI20ClientProvider = udemyAPI20ClientProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Must run before doRun on any job restored from storage, since all three fields are transient
   * and start out null.
   */
  @Override
  public void injectMembers(PostArchiveJob instance) {

    injectDiscussionModel(instance, discussionModelProvider.get());
    injectUdemyAPI20Client(instance, udemyAPI20ClientProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectDiscussionModel(PostArchiveJob instance,
      DiscussionModel discussionModel) {
    instance.discussionModel = discussionModel;
  }

  public static void injectUdemyAPI20Client(PostArchiveJob instance,
      UdemyAPI20.UdemyAPI20Client udemyAPI20Client) {
    // doRun calls this client without a null check, so the field must be filled before the job
    // runs.
    instance.udemyAPI20Client = udemyAPI20Client;
  }

  public static void injectEventBus(PostArchiveJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
