/*
 * Supplies the application, API client, course store and funnel tracking helper to a
 * SendUnitCoursesSeenJob. The constructor stores four providers. injectMembers then reads each one
 * once and writes the value into the job through the matching static method. Those methods only
 * assign a field and do no checks, so a provider that yields null leaves that field null.
 */
package com.veltaren.android.job;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.util.FunnelTrackingHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendUnitCoursesSeenJob_MembersInjector implements MembersInjector<SendUnitCoursesSeenJob> {
    private final Provider<UdemyApplication> applicationProvider;
    private final Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider;
    private final Provider<CourseModel> courseModelProvider;
    private final Provider<FunnelTrackingHelper> funnelTrackingHelperProvider;

    public SendUnitCoursesSeenJob_MembersInjector(Provider<UdemyApplication> applicationProvider,
            Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider,
            Provider<CourseModel> courseModelProvider,
            Provider<FunnelTrackingHelper> funnelTrackingHelperProvider) {
        this.applicationProvider = applicationProvider;
        this.apiClientProvider = apiClientProvider;
        this.courseModelProvider = courseModelProvider;
        this.funnelTrackingHelperProvider = funnelTrackingHelperProvider;
    }

    @Override
    public void injectMembers(SendUnitCoursesSeenJob instance) {
        // Each call writes a separate field of the same job, so the order here has no effect;
        // calling injectMembers again simply replaces all four values with fresh get() results.
        injectApplication(instance, applicationProvider.get());
        injectApiClient(instance, apiClientProvider.get());
        injectCourseModel(instance, courseModelProvider.get());
        injectFunnelTrackingHelper(instance, funnelTrackingHelperProvider.get());
    }

    public static void injectApplication(SendUnitCoursesSeenJob instance, UdemyApplication application) {
        instance.application = application;
    }

    public static void injectApiClient(SendUnitCoursesSeenJob instance,
            UdemyAPI20.UdemyAPI20Client apiClient) {
        instance.apiClient = apiClient;
    }

    public static void injectCourseModel(SendUnitCoursesSeenJob instance, CourseModel courseModel) {
        instance.courseModel = courseModel;
    }

    public static void injectFunnelTrackingHelper(SendUnitCoursesSeenJob instance,
            FunnelTrackingHelper funnelTrackingHelper) {
        instance.funnelTrackingHelper = funnelTrackingHelper;
    }
}
