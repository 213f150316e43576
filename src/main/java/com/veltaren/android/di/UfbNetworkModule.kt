/*
 * Provides the two singleton network-side objects: the API client is built from the default OkHttp
 * builder, the JSON mapper and the network configuration, and the data manager then takes that
 * client along with preferences, helpers and analytics.
 */
package com.veltaren.android.di

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltaren.android.UdemyApplication
import com.veltaren.android.UfbDataManager
import com.veltaren.android.analytics.UfbAnalytics
import com.veltaren.android.api.UfbApiClient
import com.veltaren.android.helper.UserHelper
import com.veltaren.android.helper.ZendeskHelper
import com.veltaren.android.interfaces.NetworkConfiguration
import com.veltaren.android.util.HostSelectionInterceptor
import com.veltaren.android.util.SecurePreferences
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
class UfbNetworkModule {

    @Singleton
    @Provides
    fun provideUfbApiClient(
            @Named("default")
            clientBuilder: OkHttpClient.Builder,
            objectMapper: ObjectMapper,
            networkConfiguration: NetworkConfiguration
    ): UfbApiClient {
        // The factory receives the builder itself, so its settings come from whatever the default
        // binding supplies.
        return UfbApiClient.createApiClient(clientBuilder, objectMapper, networkConfiguration)
    }


    /**
     * Singleton so every consumer shares one data manager; UfbAppPreferences and the splash check
     * read flags, endpoint and settings from this same instance.
     */
    @Singleton
    @Provides
    fun provideUfbDataManager(securePreferences: SecurePreferences, client: UfbApiClient, application: UdemyApplication, hostSelectionInterceptor: HostSelectionInterceptor, userHelper: UserHelper, networkConfiguration: NetworkConfiguration, zendeskHelper: ZendeskHelper, analytics: UfbAnalytics) =
            UfbDataManager(securePreferences, client, application, hostSelectionInterceptor, userHelper, networkConfiguration, zendeskHelper, analytics)

}
