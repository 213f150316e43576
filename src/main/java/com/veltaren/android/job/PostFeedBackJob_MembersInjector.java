/*
 * Fills the three @Inject fields of PostFeedBackJob from providers handed in at construction.
 * injectMembers asks each provider once per call and passes the value to a static setter that
 * writes the job's package-private field directly.
 */
package com.veltaren.android.job;

import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.CourseModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PostFeedBackJob_MembersInjector implements MembersInjector<PostFeedBackJob> {
    /**
     * One provider per injected field of the job.
     */
    private final Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider;
    private final Provider<CourseModel> courseModelProvider;
    private final Provider<EventBus> eventBusProvider;

    /**
     * The providers are stored without null checks; a null one fails only inside injectMembers.
     */
    public PostFeedBackJob_MembersInjector(Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider,
                                           Provider<CourseModel> courseModelProvider,
                                           Provider<EventBus> eventBusProvider) {
        this.apiClientProvider = apiClientProvider;
        this.courseModelProvider = courseModelProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public void injectMembers(PostFeedBackJob job) {
        // Fields are set in declaration order, each from one get call.
        setApiClient(job, apiClientProvider.get());
        setCourseModel(job, courseModelProvider.get());
        setEventBus(job, eventBusProvider.get());
    }

    /**
     * Each setter replaces any value already in the field.
     */
    public static void setApiClient(PostFeedBackJob job, UdemyAPI20.UdemyAPI20Client apiClient) {
        job.apiClient = apiClient;
    }

    public static void setCourseModel(PostFeedBackJob job, CourseModel courseModel) {
        job.courseModel = courseModel;
    }

    public static void setEventBus(PostFeedBackJob job, EventBus eventBus) {
        job.eventBus = eventBus;
    }
}
