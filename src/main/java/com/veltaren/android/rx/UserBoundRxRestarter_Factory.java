/*
 * Builds restarter instances from a user-lifecycle provider. get forwards to the static
 * provideInstance, which calls the provider once per new object, and create wraps a provider in a
 * new factory. Nothing is cached, so each get returns a new restarter.
 */
package com.veltaren.android.rx;

import com.veltaren.android.user.UserLifecycle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserBoundRxRestarter_Factory implements Factory<UserBoundRxRestarter> {
  private final Provider<UserLifecycle> userLifecycleProvider;

  public UserBoundRxRestarter_Factory(Provider<UserLifecycle> userLifecycleProvider) {
    this.userLifecycleProvider = userLifecycleProvider;
  }

  @Override
  public UserBoundRxRestarter get() {
    return provideInstance(userLifecycleProvider);
  }

  public static UserBoundRxRestarter provideInstance(Provider<UserLifecycle> userLifecycleProvider) {
    return new UserBoundRxRestarter(userLifecycleProvider.get());
  }

  public static UserBoundRxRestarter_Factory create(Provider<UserLifecycle> userLifecycleProvider) {
    return new UserBoundRxRestarter_Factory(userLifecycleProvider);
  }
}
