/*
 * Builds UfbUserManager objects in two steps: construction with a component builder, then setting
 * the activity injector field. get and provideManager both go through newInstance, so each call
 * makes a new manager and asks each provider once.
 */
package com.veltaren.android.user;

import android.app.Activity;

import com.veltaren.android.di.UfbUserComponent;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Uses the raw Factory type, so get returns Object and callers must cast; provideManager gives the
 * typed result.
 */
public final class UfbUserManager_Factory implements Factory {
  private final Provider<UfbUserComponent.Builder> componentBuilderProvider;

  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  public UfbUserManager_Factory(Provider<UfbUserComponent.Builder> componentBuilderProvider,
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider) {
    this.componentBuilderProvider = componentBuilderProvider;
    this.activityInjectorProvider = activityInjectorProvider;
  }

  @Override
  public Object get() {
    return provideManager();
  }

  public UfbUserManager provideManager() {
    return newInstance(componentBuilderProvider, activityInjectorProvider);
  }

  public static UfbUserManager_Factory create(
      Provider<UfbUserComponent.Builder> componentBuilderProvider,
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider) {
    return new UfbUserManager_Factory(componentBuilderProvider, activityInjectorProvider);
  }

  public static UfbUserManager newInstance(
      Provider<UfbUserComponent.Builder> componentBuilderProvider,
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider) {
    // The builder goes to the constructor, while the activity injector is set afterwards through
    // UfbUserManager_MembersInjector, so the manager's constructor runs before activityInjector
    // has a value.
    UfbUserManager instance = new UfbUserManager(componentBuilderProvider.get());
    UfbUserManager_MembersInjector.injectActivityInjector(
        instance, activityInjectorProvider.get());
    return instance;
  }
}
