/*
 * Fills the four injected fields of SendPreviewWatchedJob from providers. The constructor only
 * keeps the providers. Each injectMembers call asks every provider for a value and hands it to the
 * matching static method, which writes the package-private field directly. Because the job's
 * fields are transient, they are null after the job is deserialized, and this injection has to run
 * again before onRun uses apiClient.
 */
package com.veltaren.android.job;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.util.FunnelTrackingHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendPreviewWatchedJob_MembersInjector implements MembersInjector<SendPreviewWatchedJob> {

    private final Provider<UdemyApplication> applicationProvider;

    private final Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider;

    private final Provider<FunnelTrackingHelper> funnelTrackingHelperProvider;

    private final Provider<LectureModel> lectureModelProvider;

    public SendPreviewWatchedJob_MembersInjector(Provider<UdemyApplication> applicationProvider,
            Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider,
            Provider<FunnelTrackingHelper> funnelTrackingHelperProvider,
            Provider<LectureModel> lectureModelProvider) {
        this.applicationProvider = applicationProvider;
        this.apiClientProvider = apiClientProvider;
        this.funnelTrackingHelperProvider = funnelTrackingHelperProvider;
        this.lectureModelProvider = lectureModelProvider;
    }

    @Override
    public void injectMembers(SendPreviewWatchedJob instance) {
        // Calls get() on each provider per injection, so whether the job receives a shared or a
        // fresh instance depends on how the binding is scoped.
        injectApplication(instance, applicationProvider.get());
        injectApiClient(instance, apiClientProvider.get());
        injectFunnelTrackingHelper(instance, funnelTrackingHelperProvider.get());
        injectLectureModel(instance, lectureModelProvider.get());
    }

    public static void injectApplication(SendPreviewWatchedJob instance, UdemyApplication application) {
        instance.application = application;
    }

    public static void injectApiClient(SendPreviewWatchedJob instance,
            UdemyAPI20.UdemyAPI20Client apiClient) {
        instance.apiClient = apiClient;
    }

    public static void injectFunnelTrackingHelper(SendPreviewWatchedJob instance,
            FunnelTrackingHelper funnelTrackingHelper) {
        instance.funnelTrackingHelper = funnelTrackingHelper;
    }

    public static void injectLectureModel(SendPreviewWatchedJob instance, LectureModel lectureModel) {
        instance.lectureModel = lectureModel;
    }
}
