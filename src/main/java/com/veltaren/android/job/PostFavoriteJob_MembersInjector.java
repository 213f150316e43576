/*
 * Fills the three @Inject fields of PostFavoriteJob from providers handed in at construction.
 * injectMembers asks each provider once per call and passes the value to a static setter that
 * writes the job's package-private field directly.
 */
package com.veltaren.android.job;

import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.DiscussionModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PostFavoriteJob_MembersInjector implements MembersInjector<PostFavoriteJob> {
    /**
     * One provider per injected field of the job.
     */
    private final Provider<DiscussionModel> discussionModelProvider;
    private final Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider;
    private final Provider<EventBus> eventBusProvider;

    /**
     * The providers are stored without null checks; a null one fails only inside injectMembers.
     */
    public PostFavoriteJob_MembersInjector(Provider<DiscussionModel> discussionModelProvider,
                                           Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider,
                                           Provider<EventBus> eventBusProvider) {
        this.discussionModelProvider = discussionModelProvider;
        this.apiClientProvider = apiClientProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public void injectMembers(PostFavoriteJob job) {
        // Fields are set in declaration order, each from a single get call.
        setDiscussionModel(job, discussionModelProvider.get());
        setApiClient(job, apiClientProvider.get());
        setEventBus(job, eventBusProvider.get());
    }

    /**
     * Each setter replaces any value already in the field.
     */
    public static void setDiscussionModel(PostFavoriteJob job, DiscussionModel discussionModel) {
        job.discussionModel = discussionModel;
    }

    public static void setApiClient(PostFavoriteJob job, UdemyAPI20.UdemyAPI20Client apiClient) {
        job.apiClient = apiClient;
    }

    public static void setEventBus(PostFavoriteJob job, EventBus eventBus) {
        job.eventBus = eventBus;
    }
}
