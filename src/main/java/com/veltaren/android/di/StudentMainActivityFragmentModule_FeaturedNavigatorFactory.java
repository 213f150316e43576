/*
 * Supplies a FeaturedNavigator by passing the MainActivity, resolved from a Provider on each get
 * call, to the static StudentMainActivityFragmentModule.featuredNavigator. No module instance is
 * held because the provider method is static. Nothing is cached, so repeated get calls repeat the
 * module call.
 */
package com.veltaren.android.di;

import com.veltaren.android.activity.MainActivity;
import com.veltaren.android.featured.FeaturedNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StudentMainActivityFragmentModule_FeaturedNavigatorFactory implements Factory<FeaturedNavigator> {
  /**
   * The activity is held behind a Provider and fetched only when a navigator is requested.
   */
  private final Provider<MainActivity> activityProvider;

  public StudentMainActivityFragmentModule_FeaturedNavigatorFactory(
      Provider<MainActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public FeaturedNavigator get() {
    return provideInstance(activityProvider);
  }

  public static FeaturedNavigator provideInstance(Provider<MainActivity> activityProvider) {
    // Resolves the activity first and then hands it to the proxy, which performs the module call.
    return proxyFeaturedNavigator(activityProvider.get());
  }

  public static StudentMainActivityFragmentModule_FeaturedNavigatorFactory create(
      Provider<MainActivity> activityProvider) {
    return new StudentMainActivityFragmentModule_FeaturedNavigatorFactory(activityProvider);
  }

  public static FeaturedNavigator proxyFeaturedNavigator(MainActivity activity) {
    // If the module returns null, a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(StudentMainActivityFragmentModule.featuredNavigator(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
