/*
 * Supplies a HostSelectionInterceptor by calling providesHostSelectionInterceptor on the
 * NetworkModule instance stored at construction. The instance get, the static provideInstance and
 * the proxy method form one chain that ends in a single module call with a null check on its
 * result. Nothing is cached here, so every get call asks the module again.
 */
package com.veltaren.android.di;

import com.veltaren.android.util.HostSelectionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesHostSelectionInterceptorFactory implements Factory<HostSelectionInterceptor> {
  /**
   * The module whose provider method is called; it is fixed for the factory's lifetime.
   */
  private final NetworkModule module;

  public NetworkModule_ProvidesHostSelectionInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HostSelectionInterceptor get() {
    return provideInstance(module);
  }

  public static HostSelectionInterceptor provideInstance(NetworkModule module) {
    return proxyProvidesHostSelectionInterceptor(module);
  }

  public static NetworkModule_ProvidesHostSelectionInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesHostSelectionInterceptorFactory(module);
  }

  public static HostSelectionInterceptor proxyProvidesHostSelectionInterceptor(
      NetworkModule instance) {
    // If the module returns null, this throws a NullPointerException with the message shown, so
    // null never reaches an injection site.
    return Preconditions.checkNotNull(instance.providesHostSelectionInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
