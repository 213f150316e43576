/*
 * Fills the three dependency fields of a DeleteDiscussionJob. injectMembers reads the model, API
 * client and event bus providers in that order, and each static setter writes a single field.
 */
package com.veltaren.android.job;

import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.DiscussionModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DeleteDiscussionJob_MembersInjector implements MembersInjector<DeleteDiscussionJob> {
  private final Provider<DiscussionModel> discussionModelProvider;

  private final Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider;

  private final Provider<EventBus> eventBusProvider;

  public DeleteDiscussionJob_MembersInjector(Provider<DiscussionModel> discussionModelProvider,
      Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider, Provider<EventBus> eventBusProvider) {
    this.discussionModelProvider = discussionModelProvider;
    this.apiClientProvider = apiClientProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Each call asks the providers again; discussionId is not touched, so it keeps the value given
   * to the job's constructor.
   */
  @Override
  public void injectMembers(DeleteDiscussionJob instance) {
    instance.discussionModel = discussionModelProvider.get();
    instance.apiClient = apiClientProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectDiscussionModel(DeleteDiscussionJob instance,
      DiscussionModel discussionModel) {
    instance.discussionModel = discussionModel;
  }

  public static void injectApiClient(DeleteDiscussionJob instance,
      UdemyAPI20.UdemyAPI20Client apiClient) {
    instance.apiClient = apiClient;
  }

  /**
   * Direct field writes like this one need the job's fields to stay visible within the package.
   */
  public static void injectEventBus(DeleteDiscussionJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
