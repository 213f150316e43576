/*
 * Sets the four transient dependencies of SendPromoWatchedJob. These are null after the job is
 * deserialized, so they need filling before onRun reads courseModel and apiClient. The providers
 * are held from the constructor and only read in injectMembers, which gets one value from each and
 * passes it to the matching static method. Those methods just assign the job's package-private
 * field and can set one dependency without the others.
 */
package com.veltaren.android.job;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.util.FunnelTrackingHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendPromoWatchedJob_MembersInjector implements MembersInjector<SendPromoWatchedJob> {

    /**
     * One provider per injected field; none is called until injectMembers runs.
     */
    private final Provider<UdemyApplication> applicationProvider;

    private final Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider;

    private final Provider<CourseModel> courseModelProvider;

    private final Provider<FunnelTrackingHelper> funnelTrackingHelperProvider;

    public SendPromoWatchedJob_MembersInjector(Provider<UdemyApplication> applicationProvider,
            Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider,
            Provider<CourseModel> courseModelProvider,
            Provider<FunnelTrackingHelper> funnelTrackingHelperProvider) {
        this.applicationProvider = applicationProvider;
        this.apiClientProvider = apiClientProvider;
        this.courseModelProvider = courseModelProvider;
        this.funnelTrackingHelperProvider = funnelTrackingHelperProvider;
    }

    @Override
    public void injectMembers(SendPromoWatchedJob instance) {
        // The order of these four calls has no effect on the result, since each writes a different
        // field.
        injectApplication(instance, applicationProvider.get());
        injectApiClient(instance, apiClientProvider.get());
        injectCourseModel(instance, courseModelProvider.get());
        injectFunnelTrackingHelper(instance, funnelTrackingHelperProvider.get());
    }

    public static void injectApplication(SendPromoWatchedJob instance, UdemyApplication application) {
        instance.application = application;
    }

    public static void injectApiClient(SendPromoWatchedJob instance,
            UdemyAPI20.UdemyAPI20Client apiClient) {
        instance.apiClient = apiClient;
    }

    public static void injectCourseModel(SendPromoWatchedJob instance, CourseModel courseModel) {
        instance.courseModel = courseModel;
    }

    public static void injectFunnelTrackingHelper(SendPromoWatchedJob instance,
            FunnelTrackingHelper funnelTrackingHelper) {
        instance.funnelTrackingHelper = funnelTrackingHelper;
    }
}
