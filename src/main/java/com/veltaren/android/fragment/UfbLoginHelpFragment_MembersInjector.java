/*
 * Fills the help fragment's injected data manager. injectMembers asks the data-manager provider
 * for a value on each call and assigns it through the static injectDataManager. That static method
 * can also be called directly with an instance that is already built.
 */
package com.veltaren.android.fragment;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.UfbDataManager;
import com.veltaren.android.analytics.ScreenAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UfbLoginHelpFragment_MembersInjector implements MembersInjector<UfbLoginHelpFragment> {

    private final Provider<ScreenAnalytics> screenAnalyticsProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<UdemyApplication> applicationProvider;

    private final Provider<UfbDataManager> dataManagerProvider;

    public UfbLoginHelpFragment_MembersInjector(
            Provider<ScreenAnalytics> screenAnalyticsProvider, Provider<EventBus> eventBusProvider,
            Provider<UdemyApplication> applicationProvider,
            Provider<UfbDataManager> dataManagerProvider) {
        this.screenAnalyticsProvider = screenAnalyticsProvider;
        this.eventBusProvider = eventBusProvider;
        this.applicationProvider = applicationProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public void injectMembers(UfbLoginHelpFragment instance) {
        // Each call asks the provider, so whether instances are shared depends on the provider's
        // binding scope.
        injectDataManager(instance, dataManagerProvider.get());
    }

    public static void injectDataManager(UfbLoginHelpFragment instance,
            UfbDataManager dataManager) {
        // Writes the package-visible field directly, which only works from the fragment's own
        // package.
        instance.dataManager = dataManager;
    }
}
