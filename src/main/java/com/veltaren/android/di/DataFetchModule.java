package com.veltaren.android.di;

import com.veltaren.android.viewmodel.IDataUpdate;
import com.veltaren.android.viewmodel.coursetaking.datafetching.UpdateRequestHelper;

import dagger.Module;
import dagger.Provides;

/** How screens ask for their data to be fetched again. */
@Module
public class DataFetchModule {
    @Provides
    IDataUpdate provideUpdateRequestHelper() {
        return new UpdateRequestHelper();
    }
}
