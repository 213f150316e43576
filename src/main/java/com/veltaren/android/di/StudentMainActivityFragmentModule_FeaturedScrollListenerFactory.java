/*
 * Supplies a RecyclerView.OnScrollListener by passing the MainActivity, resolved from a Provider
 * on each get call, to the static StudentMainActivityFragmentModule.featuredScrollListener. Its
 * companion-based sibling calls featuredScrollListener on a Companion instance instead. Because
 * this method is static, no module object is needed here.
 */
package com.veltaren.android.di;

import android.support.v7.widget.RecyclerView;

import com.veltaren.android.activity.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudentMainActivityFragmentModule_FeaturedScrollListenerFactory implements Factory<RecyclerView.OnScrollListener> {
  /**
   * The activity is held behind a Provider and fetched only when a listener is requested.
   */
  private final Provider<MainActivity> activityProvider;

  public StudentMainActivityFragmentModule_FeaturedScrollListenerFactory(
      Provider<MainActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public RecyclerView.OnScrollListener get() {
    return provideInstance(activityProvider);
  }

  public static RecyclerView.OnScrollListener provideInstance(Provider<MainActivity> activityProvider) {
    // Each call resolves the activity again, so no listener or activity is kept between calls.
    return proxyFeaturedScrollListener(activityProvider.get());
  }

  public static StudentMainActivityFragmentModule_FeaturedScrollListenerFactory create(
      Provider<MainActivity> activityProvider) {
    return new StudentMainActivityFragmentModule_FeaturedScrollListenerFactory(activityProvider);
  }

  public static RecyclerView.OnScrollListener proxyFeaturedScrollListener(MainActivity activity) {
    // If the module returns null, a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(StudentMainActivityFragmentModule.featuredScrollListener(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
