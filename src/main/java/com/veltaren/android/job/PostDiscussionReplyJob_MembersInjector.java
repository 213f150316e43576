/*
 * Fills the five @Inject fields of PostDiscussionReplyJob from providers handed in at
 * construction. injectMembers asks each provider once per call and passes the result to a static
 * setter, and the setters can also be called alone to set a single field. The setters write the
 * job's package-private fields directly, which only works because this class lives in the same
 * package.
 */
package com.veltaren.android.job;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.DiscussionModel;
import com.veltaren.android.dao.DiscussionReplyModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PostDiscussionReplyJob_MembersInjector implements MembersInjector<PostDiscussionReplyJob> {
    /**
     * One provider per injected field of the job, held for the injector's lifetime.
     */
    private final Provider<DiscussionReplyModel> discussionReplyModelProvider;
    private final Provider<DiscussionModel> discussionModelProvider;
    private final Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<UdemyApplication> udemyApplicationProvider;

    /**
     * The providers are stored as given, with no null checks; a null one fails only when
     * injectMembers calls it.
     */
    public PostDiscussionReplyJob_MembersInjector(Provider<DiscussionReplyModel> discussionReplyModelProvider,
                                                  Provider<DiscussionModel> discussionModelProvider,
                                                  Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider,
                                                  Provider<EventBus> eventBusProvider,
                                                  Provider<UdemyApplication> udemyApplicationProvider) {
        this.discussionReplyModelProvider = discussionReplyModelProvider;
        this.discussionModelProvider = discussionModelProvider;
        this.apiClientProvider = apiClientProvider;
        this.eventBusProvider = eventBusProvider;
        this.udemyApplicationProvider = udemyApplicationProvider;
    }

    @Override
    public void injectMembers(PostDiscussionReplyJob job) {
        // Whether get returns a fresh or a shared object depends on the provider's binding, not on
        // this class.
        setDiscussionReplyModel(job, discussionReplyModelProvider.get());
        setDiscussionModel(job, discussionModelProvider.get());
        setApiClient(job, apiClientProvider.get());
        setEventBus(job, eventBusProvider.get());
        setUdemyApplication(job, udemyApplicationProvider.get());
    }

    /**
     * Each setter overwrites the field even if it was already set, so injecting twice replaces
     * earlier values.
     */
    public static void setDiscussionReplyModel(PostDiscussionReplyJob job, DiscussionReplyModel discussionReplyModel) {
        job.discussionReplyModel = discussionReplyModel;
    }

    public static void setDiscussionModel(PostDiscussionReplyJob job, DiscussionModel discussionModel) {
        job.discussionModel = discussionModel;
    }

    public static void setApiClient(PostDiscussionReplyJob job, UdemyAPI20.UdemyAPI20Client apiClient) {
        job.apiClient = apiClient;
    }

    public static void setEventBus(PostDiscussionReplyJob job, EventBus eventBus) {
        job.eventBus = eventBus;
    }

    public static void setUdemyApplication(PostDiscussionReplyJob job, UdemyApplication udemyApplication) {
        job.udemyApplication = udemyApplication;
    }
}
