/*
 * Fills an RvFragment's three dependencies in base-first order: screen analytics through
 * BaseFragment's injector, the view model through AbstractViewModelFragment's injector, then the
 * controller. Unlike the other two, the controller is stored as its Provider rather than as a
 * resolved instance.
 */
package com.veltaren.android.core.recyclerview;

import com.veltaren.android.analytics.ScreenAnalytics;
import com.veltaren.android.core.fragment.AbstractViewModelFragment_MembersInjector;
import com.veltaren.android.core.fragment.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RvFragment_MembersInjector<T extends RvViewModel<?, ?>, U extends RvController> implements MembersInjector<RvFragment<T, U>> {
  private final Provider<ScreenAnalytics> screenAnalyticsProvider;

  private final Provider<T> viewModelProvider;

  private final Provider<U> controllerProvider;

  public RvFragment_MembersInjector(Provider<ScreenAnalytics> screenAnalyticsProvider,
      Provider<T> viewModelProvider, Provider<U> controllerProvider) {
    this.screenAnalyticsProvider = screenAnalyticsProvider;
    this.viewModelProvider = viewModelProvider;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public void injectMembers(RvFragment<T, U> instance) {
    BaseFragment_MembersInjector.injectScreenAnalytics(instance, screenAnalyticsProvider.get());
    // The explicit <T> type witness binds the shared helper to this fragment's view model type.
    AbstractViewModelFragment_MembersInjector.<T>injectViewModel(instance, viewModelProvider.get());
    // The provider itself is passed instead of its get() result, so the fragment decides when, and
    // how often, a controller is created.
    injectController(instance, controllerProvider);
  }

  public static <T extends RvViewModel<?, ?>, U extends RvController> void injectController(
      RvFragment<T, U> instance, Provider<U> rvControllerProvider) {
    instance.rvControllerProvider = rvControllerProvider;
  }
}
