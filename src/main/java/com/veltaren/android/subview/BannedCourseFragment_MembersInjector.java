/*
 * Sets the one injected navigator field of a BannedCourseFragment. injectMembers takes it from the
 * provider and rejects a null fragment, while injectNavigator writes a value the caller supplies.
 */
package com.veltaren.android.subview;

import com.veltaren.android.FireAndForgetNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BannedCourseFragment_MembersInjector implements MembersInjector<BannedCourseFragment> {
  private final Provider<FireAndForgetNavigator> navigatorProvider;

  public BannedCourseFragment_MembersInjector(Provider<FireAndForgetNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * get() is called on every injection, so injecting the same fragment twice may swap in a
   * different navigator if the binding is unscoped.
   */
  @Override
  public void injectMembers(BannedCourseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
  }

  public static void injectNavigator(
      BannedCourseFragment instance, FireAndForgetNavigator navigator) {
    instance.navigator = navigator;
  }
}
