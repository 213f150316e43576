/*
 * Dagger MembersInjector that sets BaseDialogFragment's single eventBus field. It draws from one
 * Provider, and the static helper can also set that field on its own.
 */
package com.veltaren.android.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseDialogFragment> {
    private final Provider<EventBus> eventBusProvider;

    public BaseDialogFragment_MembersInjector(Provider<EventBus> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    public static void injectEventBus(BaseDialogFragment baseDialogFragment, EventBus eventBus) {
        baseDialogFragment.eventBus = eventBus;
    }

    @Override
    public void injectMembers(BaseDialogFragment instance) {
        // Called once per injection. The Provider decides whether fragments share one bus.
        injectEventBus(instance, eventBusProvider.get());
    }
}
