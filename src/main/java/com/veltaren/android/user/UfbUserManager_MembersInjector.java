/*
 * Sets the activityInjector field of a UfbUserManager. injectMembers takes the value from the
 * stored provider, while the static injectActivityInjector takes a given value;
 * UfbUserManager_Factory uses the static method right after construction.
 */
package com.veltaren.android.user;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class UfbUserManager_MembersInjector implements MembersInjector<UfbUserManager> {
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  public UfbUserManager_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
  }

  @Override
  public void injectMembers(UfbUserManager instance) {
    // A null manager throws a NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.activityInjector = activityInjectorProvider.get();
  }

  public static void injectActivityInjector(
      UfbUserManager instance,
      DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }
}
