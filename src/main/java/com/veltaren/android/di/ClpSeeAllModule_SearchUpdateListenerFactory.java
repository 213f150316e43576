/*
 * Supplies a SearchUpdateListener from the static ClpSeeAllModule.searchUpdateListener, with no
 * module instance and no state.
 */
package com.veltaren.android.di;

import com.veltaren.android.search.SearchUpdateListener;

import dagger.internal.Factory;

public final class ClpSeeAllModule_SearchUpdateListenerFactory implements Factory<SearchUpdateListener> {
  private static final ClpSeeAllModule_SearchUpdateListenerFactory INSTANCE = new ClpSeeAllModule_SearchUpdateListenerFactory();

  @Override
  public SearchUpdateListener get() {
    return provideInstance();
  }

  public static SearchUpdateListener provideInstance() {
    return proxySearchUpdateListener();
  }

  public static ClpSeeAllModule_SearchUpdateListenerFactory create() {
    return INSTANCE;
  }

  /**
   * Unlike the module calls that go through checkNotNull, this returns whatever the module method
   * gives, so a null reaches the caller unchanged.
   */
  public static SearchUpdateListener proxySearchUpdateListener() {
    return ClpSeeAllModule.searchUpdateListener();
  }
}
