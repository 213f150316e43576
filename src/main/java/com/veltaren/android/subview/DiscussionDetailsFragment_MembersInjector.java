/*
 * Dagger MembersInjector that fills the eight @Inject fields of DiscussionDetailsFragment.
 * injectMembers asks each provider for a value with get() once per injected instance and hands it
 * to a static setter that writes the field directly. Those fields are therefore package-visible,
 * not private, and must stay so. The static setters can also set one field alone, with no
 * providers involved.
 */
package com.veltaren.android.subview;

import com.veltaren.android.AppPreferences;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.DiscussionModel;
import com.veltaren.android.dao.DiscussionReplyModel;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.util.SecurePreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DiscussionDetailsFragment_MembersInjector
        implements MembersInjector<DiscussionDetailsFragment> {
    /**
     * The providers are kept for the injector's lifetime. Whether get() returns a shared or a new
     * object depends on each provider's scope.
     */
    private final Provider<EventBus> eventBusProvider;
    private final Provider<UdemyApplication> applicationProvider;
    private final Provider<CourseModel> courseModelProvider;
    private final Provider<DiscussionModel> discussionModelProvider;
    private final Provider<DiscussionReplyModel> discussionReplyModelProvider;
    private final Provider<JobExecuter> jobExecuterProvider;
    private final Provider<SecurePreferences> securePreferencesProvider;
    private final Provider<AppPreferences> appPreferencesProvider;

    /**
     * The constructor only stores the providers; nothing is fetched until injectMembers runs.
     */
    public DiscussionDetailsFragment_MembersInjector(Provider<EventBus> eventBusProvider,
            Provider<UdemyApplication> applicationProvider,
            Provider<CourseModel> courseModelProvider,
            Provider<DiscussionModel> discussionModelProvider,
            Provider<DiscussionReplyModel> discussionReplyModelProvider,
            Provider<JobExecuter> jobExecuterProvider,
            Provider<SecurePreferences> securePreferencesProvider,
            Provider<AppPreferences> appPreferencesProvider) {
        this.eventBusProvider = eventBusProvider;
        this.applicationProvider = applicationProvider;
        this.courseModelProvider = courseModelProvider;
        this.discussionModelProvider = discussionModelProvider;
        this.discussionReplyModelProvider = discussionReplyModelProvider;
        this.jobExecuterProvider = jobExecuterProvider;
        this.securePreferencesProvider = securePreferencesProvider;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    /**
     * Each setter assigns its value as given, null included, with no checks.
     */
    public static void setEventBus(DiscussionDetailsFragment instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void setApplication(DiscussionDetailsFragment instance,
            UdemyApplication application) {
        instance.application = application;
    }

    public static void setCourseModel(DiscussionDetailsFragment instance, CourseModel courseModel) {
        instance.courseModel = courseModel;
    }

    public static void setDiscussionModel(DiscussionDetailsFragment instance,
            DiscussionModel discussionModel) {
        instance.discussionModel = discussionModel;
    }

    public static void setDiscussionReplyModel(DiscussionDetailsFragment instance,
            DiscussionReplyModel discussionReplyModel) {
        instance.discussionReplyModel = discussionReplyModel;
    }

    public static void setJobExecuter(DiscussionDetailsFragment instance,
            JobExecuter jobExecuter) {
        instance.jobExecuter = jobExecuter;
    }

    public static void setSecurePreferences(DiscussionDetailsFragment instance,
            SecurePreferences securePreferences) {
        instance.securePreferences = securePreferences;
    }

    public static void setAppPreferences(DiscussionDetailsFragment instance,
            AppPreferences appPreferences) {
        instance.appPreferences = appPreferences;
    }

    @Override
    public void injectMembers(DiscussionDetailsFragment instance) {
        // The fields are set in this order. If a provider throws, the fields set before it keep
        // their values and the later ones stay unset.
        DiscussionDetailsFragment_MembersInjector.setEventBus(instance, eventBusProvider.get());
        DiscussionDetailsFragment_MembersInjector
                .setApplication(instance, applicationProvider.get());
        DiscussionDetailsFragment_MembersInjector
                .setCourseModel(instance, courseModelProvider.get());
        DiscussionDetailsFragment_MembersInjector
                .setDiscussionModel(instance, discussionModelProvider.get());
        DiscussionDetailsFragment_MembersInjector
                .setDiscussionReplyModel(instance, discussionReplyModelProvider.get());
        DiscussionDetailsFragment_MembersInjector
                .setJobExecuter(instance, jobExecuterProvider.get());
        DiscussionDetailsFragment_MembersInjector
                .setSecurePreferences(instance, securePreferencesProvider.get());
        DiscussionDetailsFragment_MembersInjector
                .setAppPreferences(instance, appPreferencesProvider.get());
    }
}
