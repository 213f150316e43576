/*
 * Fills the five injected fields of a PostDiscussionJob from providers given to the constructor.
 * The fields are the discussion model, API client, event bus, application and activity helper.
 * injectMembers takes one value from each provider per call and passes it to a static setter that
 * assigns the job's package-private field. onRun reads the application, client and model, and both
 * onRun and onCancel post to the event bus, so injection has to happen before either runs.
 */
package com.veltaren.android.job;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.DiscussionModel;
import com.veltaren.android.helper.ActivityHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PostDiscussionJob_MembersInjector implements MembersInjector<PostDiscussionJob> {
  private final Provider<DiscussionModel> discussionModelProvider;

  private final Provider<UdemyAPI20.UdemyAPI20Client> udemyAPI20ClientProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UdemyApplication> udemyApplicationProvider;

  private final Provider<ActivityHelper> activityHelperProvider;

  public PostDiscussionJob_MembersInjector(
      Provider<DiscussionModel> discussionModelProvider,
      Provider<UdemyAPI20.UdemyAPI20Client> udemyAPI20ClientProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UdemyApplication> udemyApplicationProvider,
      Provider<ActivityHelper> activityHelperProvider) {
    this.discussionModelProvider = discussionModelProvider;
    this.udemyAPI20ClientProvider = udemyAPI20ClientProvider;
    this.eventBusProvider = eventBusProvider;
    this.udemyApplicationProvider = udemyApplicationProvider;
    this.activityHelperProvider = activityHelperProvider;
  }

  /**
   * Each provider is asked again on every call. Whether two jobs share one instance depends on the
   * provider bindings, not on this class.
   */
  @Override
  public void injectMembers(PostDiscussionJob instance) {

    injectDiscussionModel(instance, discussionModelProvider.get());
    injectUdemyAPI20Client(instance, udemyAPI20ClientProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectUdemyApplication(instance, udemyApplicationProvider.get());
    injectActivityHelper(instance, activityHelperProvider.get());
  }

  public static void injectDiscussionModel(PostDiscussionJob instance,
      DiscussionModel discussionModel) {
    // Assigns directly with no null check. A null from the provider surfaces only when onRun uses
    // the model.
    instance.discussionModel = discussionModel;
  }

  public static void injectUdemyAPI20Client(PostDiscussionJob instance,
      UdemyAPI20.UdemyAPI20Client udemyAPI20Client) {
    instance.udemyAPI20Client = udemyAPI20Client;
  }

  public static void injectEventBus(PostDiscussionJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectUdemyApplication(PostDiscussionJob instance,
      UdemyApplication udemyApplication) {
    // onRun reads the current user from this object, so it decides which user id is sent with the
    // discussion.
    instance.udemyApplication = udemyApplication;
  }

  public static void injectActivityHelper(PostDiscussionJob instance,
      ActivityHelper activityHelper) {
    // Filled like the others, though the shown job code does not read this field.
    instance.activityHelper = activityHelper;
  }
}
