/*
 * Provides a RecyclerView.OnScrollListener by calling featuredScrollListener on a
 * StudentMainActivityFragmentModule.Companion instance, passing the MainActivity resolved from a
 * Provider. This differs from the sibling factory of the same listener, which calls a static
 * method on StudentMainActivityFragmentModule and needs no module instance. Each get call resolves
 * the activity again and calls the companion again, with no caching. A null result is turned into
 * an exception.
 */
package com.veltaren.android.di;

import android.support.v7.widget.RecyclerView;

import com.veltaren.android.activity.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudentMainActivityFragmentModule_Companion_FeaturedScrollListenerFactory implements Factory<RecyclerView.OnScrollListener> {
  /**
   * The companion instance that receives the call; it is required at construction, unlike the
   * activity, which is resolved later.
   */
  private final StudentMainActivityFragmentModule.Companion module;

  private final Provider<MainActivity> activityProvider;

  public StudentMainActivityFragmentModule_Companion_FeaturedScrollListenerFactory(
      StudentMainActivityFragmentModule.Companion module, Provider<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public RecyclerView.OnScrollListener get() {
    return provideInstance(module, activityProvider);
  }

  public static RecyclerView.OnScrollListener provideInstance(StudentMainActivityFragmentModule.Companion module, Provider<MainActivity> activityProvider) {
    // The activity is fetched from its provider at this point, so each listener is built for
    // whichever MainActivity the provider returns now.
    return proxyFeaturedScrollListener(module, activityProvider.get());
  }

  public static StudentMainActivityFragmentModule_Companion_FeaturedScrollListenerFactory create(
      StudentMainActivityFragmentModule.Companion module, Provider<MainActivity> activityProvider) {
    return new StudentMainActivityFragmentModule_Companion_FeaturedScrollListenerFactory(module, activityProvider);
  }

  public static RecyclerView.OnScrollListener proxyFeaturedScrollListener(StudentMainActivityFragmentModule.Companion instance,
      MainActivity activity) {
    // If the companion's method returns null, a NullPointerException with this message is thrown
    // instead of injecting null.
    return Preconditions.checkNotNull(instance.featuredScrollListener(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
