/*
 * Fills the four dependency fields of a DeleteDiscussionReplyJob, either together from providers
 * in injectMembers or one at a time through the static setters. Every write goes straight to the
 * job's field, so those fields need package visibility.
 */
package com.veltaren.android.job;

import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.DiscussionModel;
import com.veltaren.android.dao.DiscussionReplyModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DeleteDiscussionReplyJob_MembersInjector implements MembersInjector<DeleteDiscussionReplyJob> {

  private final Provider<DiscussionReplyModel> discussionReplyModelProvider;

  private final Provider<DiscussionModel> discussionModelProvider;

  private final Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider;

  private final Provider<EventBus> eventBusProvider;

  public DeleteDiscussionReplyJob_MembersInjector(Provider<DiscussionReplyModel> discussionReplyModelProvider,
      Provider<DiscussionModel> discussionModelProvider,
      Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider, Provider<EventBus> eventBusProvider) {
    this.discussionReplyModelProvider = discussionReplyModelProvider;
    this.discussionModelProvider = discussionModelProvider;
    this.apiClientProvider = apiClientProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Both the reply model and the discussion model must be set before the job's onAdded runs, since
   * that method reads both. Each provider is read once per call, in declaration order.
   */
  @Override
  public void injectMembers(DeleteDiscussionReplyJob instance) {
    instance.discussionReplyModel = discussionReplyModelProvider.get();
    instance.discussionModel = discussionModelProvider.get();
    instance.apiClient = apiClientProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Each setter accepts null without checking and simply overwrites the field.
   */
  public static void injectDiscussionReplyModel(DeleteDiscussionReplyJob instance,
      DiscussionReplyModel discussionReplyModel) {
    instance.discussionReplyModel = discussionReplyModel;
  }

  public static void injectDiscussionModel(DeleteDiscussionReplyJob instance,
      DiscussionModel discussionModel) {
    instance.discussionModel = discussionModel;
  }

  public static void injectApiClient(DeleteDiscussionReplyJob instance,
      UdemyAPI20.UdemyAPI20Client apiClient) {
    instance.apiClient = apiClient;
  }

  /**
   * The event bus set here is used by the job in both onAdded and onRun.
   */
  public static void injectEventBus(DeleteDiscussionReplyJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
