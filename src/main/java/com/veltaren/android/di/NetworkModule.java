/*
 * Provides the HTTP layer. One singleton host-selection interceptor feeds a default client builder
 * that also adds the session interceptor. A separate short-timeout client serves connectivity
 * checks, and two Retrofit API clients are built on the default builder with the Jackson mapper.
 * The builder is unscoped, so each consumer gets a fresh one, while the interceptor and both API
 * clients are singletons.
 */
package com.veltaren.android.di;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.client.UdemyPageEventsAPI;
import com.veltaren.android.client.helper.UdemyAPIRequestInterceptor;
import com.veltaren.android.interfaces.NetworkConfiguration;
import com.veltaren.android.util.HostSelectionInterceptor;
import com.veltaren.android.util.NetworkUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;

/** HTTP clients of the app's API. */
@Module
public class NetworkModule {

    /**
     * Singleton, so every client built from the default builder shares this one interceptor
     * instance.
     */
    @Provides
    @Singleton
    HostSelectionInterceptor providesHostSelectionInterceptor() {
        return new HostSelectionInterceptor();
    }

    /** Requests go to the chosen organization's host and carry the session. */
    @Provides
    @Named("default")
    OkHttpClient.Builder provideOkHttpClientBuilder(HostSelectionInterceptor hostSelectionInterceptor) {
        // Host selection is added before the session interceptor, so OkHttp runs it first on each
        // request.
        return new OkHttpClient.Builder()
                .addInterceptor(hostSelectionInterceptor)
                .addInterceptor(new UdemyAPIRequestInterceptor());
    }

    /** Short timeouts: the connectivity probe only asks whether anything answers. */
    @Provides
    @Singleton
    @Named("connectivityClient")
    OkHttpClient provideConnectivityOkHttpClient() {
        // Built without the default builder, so it carries neither interceptor.
        return new OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    UdemyAPI20.UdemyAPI20Client provideUdemyApi20Client(@Named("default") OkHttpClient.Builder clientBuilder,
                                                        ObjectMapper objectMapper,
                                                        NetworkConfiguration networkConfiguration) {
        // The base address comes from the build's network configuration; the builder and mapper
        // are passed to the shared Retrofit helper.
        return NetworkUtils.getRetrofit(networkConfiguration.getApiBaseUrl(), clientBuilder, objectMapper)
                .create(UdemyAPI20.UdemyAPI20Client.class);
    }

    @Provides
    @Singleton
    UdemyPageEventsAPI.UdemyPageEventsAPIClient provideUdemyPageEventsApi(@Named("default") OkHttpClient.Builder clientBuilder,
                                                                          ObjectMapper objectMapper) {
        // The page-events client is built by its own factory from the same default builder and
        // mapper, with no base address passed here.
        return UdemyPageEventsAPI.createClient(clientBuilder, objectMapper);
    }
}
