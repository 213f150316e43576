/*
 * Dagger members injector for LegacyViewModel's eventBus field. Subclass injectors call the static
 * injectEventBus so the parent's field is set through one shared assignment.
 */
package com.veltaren.android.viewmodel;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LegacyViewModel_MembersInjector implements MembersInjector<LegacyViewModel> {
  private final Provider<EventBus> eventBusProvider;

  public LegacyViewModel_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(LegacyViewModel instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectEventBus(LegacyViewModel instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
