/*
 * Fills the five injected fields of GetDiscussionDetailsJob from providers. injectMembers asks
 * each provider for a value and passes it to the matching static setter, which writes the job's
 * package-visible field directly. Each static setter can also be called on its own to set a single
 * field. Every call of injectMembers takes a fresh get() from every provider, so what the job
 * receives depends on how those providers are scoped.
 */
package com.veltaren.android.job;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.DiscussionModel;
import com.veltaren.android.dao.DiscussionReplyModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetDiscussionDetailsJob_MembersInjector
    implements MembersInjector<GetDiscussionDetailsJob> {
  /**
   * Providers are held rather than values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider;

  private final Provider<DiscussionReplyModel> discussionReplyModelProvider;

  private final Provider<DiscussionModel> discussionModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UdemyApplication> applicationProvider;

  public GetDiscussionDetailsJob_MembersInjector(
      Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider,
      Provider<DiscussionReplyModel> discussionReplyModelProvider,
      Provider<DiscussionModel> discussionModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UdemyApplication> applicationProvider) {
    this.apiClientProvider = apiClientProvider;
    this.discussionReplyModelProvider = discussionReplyModelProvider;
    this.discussionModelProvider = discussionModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(GetDiscussionDetailsJob instance) {
    // No setter reads another field, so the order of these calls carries no rule.
    injectApiClient(instance, apiClientProvider.get());
    injectDiscussionReplyModel(instance, discussionReplyModelProvider.get());
    injectDiscussionModel(instance, discussionModelProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * The field has default access, so this direct write works only because this class sits in the
   * job's package.
   */
  public static void injectApiClient(GetDiscussionDetailsJob instance,
      UdemyAPI20.UdemyAPI20Client apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectDiscussionReplyModel(GetDiscussionDetailsJob instance,
      DiscussionReplyModel discussionReplyModel) {
    instance.discussionReplyModel = discussionReplyModel;
  }

  public static void injectDiscussionModel(GetDiscussionDetailsJob instance,
      DiscussionModel discussionModel) {
    instance.discussionModel = discussionModel;
  }

  public static void injectEventBus(GetDiscussionDetailsJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectApplication(GetDiscussionDetailsJob instance,
      UdemyApplication application) {
    instance.application = application;
  }
}
