/*
 * Supplies an IDataUpdate from a stored DataFetchModule by calling its provideUpdateRequestHelper.
 * get forwards to provideInstance, which forwards to the proxy, where the result is null-checked.
 */
package com.veltaren.android.di;

import com.veltaren.android.viewmodel.IDataUpdate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataFetchModule_ProvideUpdateRequestHelperFactory implements Factory<IDataUpdate> {
  private final DataFetchModule module;

  public DataFetchModule_ProvideUpdateRequestHelperFactory(DataFetchModule module) {
    this.module = module;
  }

  @Override
  public IDataUpdate get() {
    return provideInstance(module);
  }

  public static IDataUpdate provideInstance(DataFetchModule module) {
    return proxyProvideUpdateRequestHelper(module);
  }

  public static DataFetchModule_ProvideUpdateRequestHelperFactory create(DataFetchModule module) {
    return new DataFetchModule_ProvideUpdateRequestHelperFactory(module);
  }

  /**
   * Public static entry taking the module directly, so provideInstance is not required to reach
   * it; a null result throws NullPointerException.
   */
  public static IDataUpdate proxyProvideUpdateRequestHelper(DataFetchModule instance) {
    return Preconditions.checkNotNull(instance.provideUpdateRequestHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
