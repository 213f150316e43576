/*
 * Provides one DBHelper for the @Singleton component, built with the application instance from a
 * static getInstance rather than an injected Context.
 */
package com.veltaren.android.di;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.DBHelper;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/** The student database. */
@Module
public class AppModule {
    @Provides
    @Singleton
    static DBHelper provideDbHelper() {
        return new DBHelper(UdemyApplication.getInstance());
    }
}
