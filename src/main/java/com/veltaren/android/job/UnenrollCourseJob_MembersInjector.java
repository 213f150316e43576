/*
 * Supplies an UnenrollCourseJob with its API client, course analytics, download manager and course
 * store. The constructor keeps four providers. injectMembers asks each for a value once per call
 * and passes it to a static method that assigns the job's non-private field, and each static
 * method can also set that single field by itself. Nothing here checks the values, so a null from
 * a provider becomes a null field.
 */
package com.veltaren.android.job;

import com.veltaren.android.analytics.ICourseAnalytics;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.service.IDownloadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnenrollCourseJob_MembersInjector implements MembersInjector<UnenrollCourseJob> {
    private final Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider;
    private final Provider<ICourseAnalytics> courseAnalyticsProvider;
    private final Provider<IDownloadManager> downloadManagerProvider;
    private final Provider<CourseModel> courseModelProvider;

    public UnenrollCourseJob_MembersInjector(Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider,
            Provider<ICourseAnalytics> courseAnalyticsProvider, Provider<IDownloadManager> downloadManagerProvider,
            Provider<CourseModel> courseModelProvider) {
        this.apiClientProvider = apiClientProvider;
        this.courseAnalyticsProvider = courseAnalyticsProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.courseModelProvider = courseModelProvider;
    }

    @Override
    public void injectMembers(UnenrollCourseJob instance) {
        // Each call writes a different field, so the order of these four calls does not change the
        // result; running injectMembers again replaces every value.
        injectApiClient(instance, apiClientProvider.get());
        injectCourseAnalytics(instance, courseAnalyticsProvider.get());
        injectDownloadManager(instance, downloadManagerProvider.get());
        injectCourseModel(instance, courseModelProvider.get());
    }

    public static void injectApiClient(UnenrollCourseJob instance,
            UdemyAPI20.UdemyAPI20Client apiClient) {
        instance.apiClient = apiClient;
    }

    public static void injectCourseAnalytics(UnenrollCourseJob instance,
            ICourseAnalytics courseAnalytics) {
        instance.courseAnalytics = courseAnalytics;
    }

    public static void injectDownloadManager(UnenrollCourseJob instance,
            IDownloadManager downloadManager) {
        instance.downloadManager = downloadManager;
    }

    public static void injectCourseModel(UnenrollCourseJob instance, CourseModel courseModel) {
        instance.courseModel = courseModel;
    }
}
