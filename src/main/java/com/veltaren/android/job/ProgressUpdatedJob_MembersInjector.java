/*
 * Fills the seven @Inject fields of ProgressUpdatedJob from providers handed in at construction.
 * injectMembers asks each provider once per call and passes the value to a static setter that
 * writes the job's package-private field directly; the setters can also be called alone. The job's
 * injected fields are transient, so this injection has to run again whenever the job has been
 * deserialized.
 */
package com.veltaren.android.job;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.BaseAnalytics;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.dao.OfflineProgressModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ProgressUpdatedJob_MembersInjector implements MembersInjector<ProgressUpdatedJob> {
    /**
     * One provider per injected field of the job, in the same order as the job declares them.
     */
    private final Provider<LectureModel> lectureModelProvider;
    private final Provider<CourseModel> courseModelProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<OfflineProgressModel> offlineProgressModelProvider;
    private final Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider;
    private final Provider<UdemyApplication> udemyApplicationProvider;
    private final Provider<BaseAnalytics> analyticsProvider;

    /**
     * The providers are stored as given, without null checks; a null one fails only when
     * injectMembers calls it.
     */
    public ProgressUpdatedJob_MembersInjector(Provider<LectureModel> lectureModelProvider,
                                              Provider<CourseModel> courseModelProvider,
                                              Provider<EventBus> eventBusProvider,
                                              Provider<OfflineProgressModel> offlineProgressModelProvider,
                                              Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider,
                                              Provider<UdemyApplication> udemyApplicationProvider,
                                              Provider<BaseAnalytics> analyticsProvider) {
        this.lectureModelProvider = lectureModelProvider;
        this.courseModelProvider = courseModelProvider;
        this.eventBusProvider = eventBusProvider;
        this.offlineProgressModelProvider = offlineProgressModelProvider;
        this.apiClientProvider = apiClientProvider;
        this.udemyApplicationProvider = udemyApplicationProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(ProgressUpdatedJob job) {
        // Each provider is called once per injection; whether it returns a fresh or a shared
        // object depends on its binding, not on this class.
        setLectureModel(job, lectureModelProvider.get());
        setCourseModel(job, courseModelProvider.get());
        setEventBus(job, eventBusProvider.get());
        setOfflineProgressModel(job, offlineProgressModelProvider.get());
        setApiClient(job, apiClientProvider.get());
        setUdemyApplication(job, udemyApplicationProvider.get());
        setAnalytics(job, analyticsProvider.get());
    }

    /**
     * Each setter writes the field directly and replaces any value already there.
     */
    public static void setLectureModel(ProgressUpdatedJob job, LectureModel lectureModel) {
        job.lectureModel = lectureModel;
    }

    public static void setCourseModel(ProgressUpdatedJob job, CourseModel courseModel) {
        job.courseModel = courseModel;
    }

    public static void setEventBus(ProgressUpdatedJob job, EventBus eventBus) {
        job.eventBus = eventBus;
    }

    public static void setOfflineProgressModel(ProgressUpdatedJob job, OfflineProgressModel offlineProgressModel) {
        job.offlineProgressModel = offlineProgressModel;
    }

    public static void setApiClient(ProgressUpdatedJob job, UdemyAPI20.UdemyAPI20Client apiClient) {
        job.apiClient = apiClient;
    }

    public static void setUdemyApplication(ProgressUpdatedJob job, UdemyApplication udemyApplication) {
        job.udemyApplication = udemyApplication;
    }

    /**
     * The analytics field is used by the job's onAdded, onRun and error reporting, so it has to be
     * set before any of them runs.
     */
    public static void setAnalytics(ProgressUpdatedJob job, BaseAnalytics analytics) {
        job.analytics = analytics;
    }
}
