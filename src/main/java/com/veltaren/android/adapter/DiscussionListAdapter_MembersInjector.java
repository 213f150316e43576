/*
 * Sets the two @Inject fields of DiscussionListAdapter, eventBus and application, from providers
 * given to the constructor. injectMembers asks each provider for a value on every call. The static
 * helpers let a caller assign a single field directly.
 */
package com.veltaren.android.adapter;

import com.veltaren.android.UdemyApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DiscussionListAdapter_MembersInjector implements MembersInjector<DiscussionListAdapter> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<UdemyApplication> applicationProvider;

  public DiscussionListAdapter_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<UdemyApplication> applicationProvider) {
    this.eventBusProvider = eventBusProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(DiscussionListAdapter instance) {
    // eventBus is set before application. Each value is whatever the provider's get() returns at
    // that moment.
    injectEventBus(instance, eventBusProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectEventBus(DiscussionListAdapter adapter, EventBus eventBus) {
    adapter.eventBus = eventBus;
  }

  public static void injectApplication(DiscussionListAdapter adapter, UdemyApplication application) {
    adapter.application = application;
  }
}
