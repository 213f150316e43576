/*
 * Gives a SendWebPaymentRedirectionFunnelLogJob its course store and API client. injectMembers
 * reads one value from each of the two providers it holds and assigns it through the matching
 * static method, which can also set one field alone.
 */
package com.veltaren.android.job;

import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.CourseModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendWebPaymentRedirectionFunnelLogJob_MembersInjector implements MembersInjector<SendWebPaymentRedirectionFunnelLogJob> {
    private final Provider<CourseModel> courseModelProvider;
    private final Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider;

    public SendWebPaymentRedirectionFunnelLogJob_MembersInjector(Provider<CourseModel> courseModelProvider,
                                                             Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider) {
        this.courseModelProvider = courseModelProvider;
        this.apiClientProvider = apiClientProvider;
    }

    @Override
    public void injectMembers(SendWebPaymentRedirectionFunnelLogJob instance) {
        // Only these two fields are set here; any other field the job has is left as it is.
        injectCourseModel(instance, courseModelProvider.get());
        injectApiClient(instance, apiClientProvider.get());
    }

    public static void injectCourseModel(SendWebPaymentRedirectionFunnelLogJob instance, CourseModel courseModel) {
        instance.courseModel = courseModel;
    }

    public static void injectApiClient(SendWebPaymentRedirectionFunnelLogJob instance, UdemyAPI20.UdemyAPI20Client apiClient) {
        instance.apiClient = apiClient;
    }
}
