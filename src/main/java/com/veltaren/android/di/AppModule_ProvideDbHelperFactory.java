/*
 * Supplies the DBHelper binding by calling the static AppModule.provideDbHelper, so no module
 * instance is held. get, provideInstance and the proxy method form one chain that ends in a null
 * check.
 */
package com.veltaren.android.di;

import com.veltaren.android.dao.DBHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideDbHelperFactory implements Factory<DBHelper> {
  /**
   * The factory has no state, so this single instance is what every create() call returns.
   */
  private static final AppModule_ProvideDbHelperFactory INSTANCE = new AppModule_ProvideDbHelperFactory();

  @Override
  public DBHelper get() {
    return provideInstance();
  }

  public static DBHelper provideInstance() {
    return proxyProvideDbHelper();
  }

  public static AppModule_ProvideDbHelperFactory create() {
    return INSTANCE;
  }

  public static DBHelper proxyProvideDbHelper() {
    return Preconditions.checkNotNull(AppModule.provideDbHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
