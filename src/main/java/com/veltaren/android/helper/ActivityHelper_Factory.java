/*
 * Dagger factory that builds an ActivityHelper with the no-argument constructor and then sets its
 * API client through the members injector. get and createInstance both go through newInstance,
 * which reads the provider each time, so every get returns a new ActivityHelper. newEmptyInstance
 * skips injection and leaves the client unset.
 */
package com.veltaren.android.helper;

import com.veltaren.android.client.UdemyAPI20;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityHelper_Factory implements Factory<ActivityHelper> {
  private final Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider;

  @Override
  public ActivityHelper get() {  
    return createInstance();
  }

  public ActivityHelper_Factory(Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider) {  
    this.apiClientProvider = apiClientProvider;
  }

  public ActivityHelper createInstance() {
    return newInstance(apiClientProvider);
  }

  public static ActivityHelper newInstance(Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider) {
    ActivityHelper instance = new ActivityHelper();
    // The client is injected right after construction, so the returned helper is ready to use.
    ActivityHelper_MembersInjector.injectApiClient(instance, apiClientProvider.get());
    return instance;
  }

  public static ActivityHelper newEmptyInstance() {
    return new ActivityHelper();
  }
}
