/*
 * Supplies FireAndForgetNavigator instances to dagger through one shared factory; each get call
 * reaches the static createNavigator and builds a new navigator, so nothing is cached between
 * calls.
 */
package com.veltaren.android;

import dagger.internal.Factory;

public final class FireAndForgetNavigator_Factory implements Factory<FireAndForgetNavigator> {
  private static final FireAndForgetNavigator_Factory INSTANCE = new FireAndForgetNavigator_Factory();

  @Override
  public FireAndForgetNavigator get() {
    return newNavigator();
  }

  public FireAndForgetNavigator newNavigator() {
    return createNavigator();
  }

  public static FireAndForgetNavigator createNavigator() {
    return new FireAndForgetNavigator();
  }

  public static FireAndForgetNavigator_Factory getInstance() {
    return INSTANCE;
  }
}
