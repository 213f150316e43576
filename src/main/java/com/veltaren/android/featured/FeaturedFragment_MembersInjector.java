/*
 * Fills FeaturedFragment's injected fields for Dagger by walking its class chain. The base
 * fragment's screen analytics, the view-model fragment's view model and the list fragment's
 * controller are set through their own injectors, then this class's item and scroll listeners. The
 * providers are held from construction and resolved on each injectMembers call.
 */
package com.veltaren.android.featured;

import android.support.v7.widget.RecyclerView;

import com.veltaren.android.analytics.ScreenAnalytics;
import com.veltaren.android.core.fragment.AbstractViewModelFragment_MembersInjector;
import com.veltaren.android.core.fragment.BaseFragment_MembersInjector;
import com.veltaren.android.core.recyclerview.RvFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeaturedFragment_MembersInjector implements MembersInjector<FeaturedFragment> {
  private final Provider<ScreenAnalytics> screenAnalyticsProvider;

  private final Provider<FeaturedViewModel> viewModelProvider;

  private final Provider<FeaturedRvController> rvControllerProvider;

  private final Provider<OnFeaturedItemListener> itemListenerProvider;

  private final Provider<RecyclerView.OnScrollListener> scrollListenerProvider;

  public FeaturedFragment_MembersInjector(
      Provider<ScreenAnalytics> screenAnalyticsProvider,
      Provider<FeaturedViewModel> viewModelProvider,
      Provider<FeaturedRvController> rvControllerProvider,
      Provider<OnFeaturedItemListener> itemListenerProvider,
      Provider<RecyclerView.OnScrollListener> scrollListenerProvider) {
    this.screenAnalyticsProvider = screenAnalyticsProvider;
    this.viewModelProvider = viewModelProvider;
    this.rvControllerProvider = rvControllerProvider;
    this.itemListenerProvider = itemListenerProvider;
    this.scrollListenerProvider = scrollListenerProvider;
  }

  @Override
  public void injectMembers(FeaturedFragment instance) {
    BaseFragment_MembersInjector.injectScreenAnalytics(instance, screenAnalyticsProvider.get());
    AbstractViewModelFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    // The controller provider itself is passed rather than an instance, so no controller is
    // obtained here; that is left to RvFragment_MembersInjector.
    RvFragment_MembersInjector.injectController(instance, rvControllerProvider);
    injectItemListener(instance, itemListenerProvider.get());
    injectScrollListener(instance, scrollListenerProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible to this package; being static, it can
   * be called without an injector instance.
   */
  public static void injectItemListener(
      FeaturedFragment instance, OnFeaturedItemListener itemListener) {
    instance.itemListener = itemListener;
  }

  public static void injectScrollListener(
      FeaturedFragment instance, RecyclerView.OnScrollListener scrollListener) {
    instance.scrollListener = scrollListener;
  }
}
