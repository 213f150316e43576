/*
 * Injects the screen analytics and the view model into an AbstractViewModelFragment, filling the
 * BaseFragment field through that class's injector before setting the view model. The type
 * parameter T ties the view model provider to the fragment's own view model type, so a provider of
 * the wrong type fails to compile.
 */
package com.veltaren.android.core.fragment;

import com.veltaren.android.analytics.ScreenAnalytics;
import com.veltaren.android.core.ui.AbstractViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractViewModelFragment_MembersInjector<T extends AbstractViewModel> implements MembersInjector<AbstractViewModelFragment<T>> {
  private final Provider<ScreenAnalytics> screenAnalyticsProvider;

  private final Provider<T> viewModelProvider;

  public AbstractViewModelFragment_MembersInjector(
      Provider<ScreenAnalytics> screenAnalyticsProvider, Provider<T> viewModelProvider) {
    this.screenAnalyticsProvider = screenAnalyticsProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(AbstractViewModelFragment<T> instance) {
    BaseFragment_MembersInjector.injectScreenAnalytics(instance, screenAnalyticsProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Static and generic so RvFragment's injector can reuse it for its own view model type.
   */
  public static <T extends AbstractViewModel> void injectViewModel(
      AbstractViewModelFragment<T> instance, T viewModel) {
    instance.viewModel = viewModel;
  }
}
