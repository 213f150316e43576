/*
 * Binds the configuration interfaces the shared code asks for to the business build's
 * implementations. Network, discovery, launch parameters and course taking are each built from
 * injected collaborators, and the account configuration is written inline. None of the provides
 * methods is scoped, so each injection creates a new instance.
 */
package com.veltaren.android.di;

import android.content.Context;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.UfbDataManager;
import com.veltaren.android.analytics.UfbAnalytics;
import com.veltaren.android.helper.UfbLaunchParametersConfiguration;
import com.veltaren.android.helper.UserHelper;
import com.veltaren.android.interfaces.LaunchParametersConfiguration;
import com.veltaren.android.UfbDiscoveryConfiguration;
import com.veltaren.android.api.UfbApiClient;
import com.veltaren.android.interfaces.DiscoveryConfiguration;
import com.veltaren.android.helper.UfbNetworkConfiguration;
import com.veltaren.android.helper.B2BCourseTakingConfiguration;
import com.veltaren.android.interfaces.AccountConfiguration;
import com.veltaren.android.interfaces.CourseTakingConfiguration;
import com.veltaren.android.interfaces.NetworkConfiguration;
import com.veltaren.android.ufb.R;
import com.veltaren.android.util.SecurePreferences;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import dagger.Module;
import dagger.Provides;

/** What the business build configures differently from the shared code. */
@Module
public class UfbConfigurationModule {

    /**
     * Network settings are built on the secure preferences passed in.
     */
    @Provides
    NetworkConfiguration provideUfbNetworkConfiguration(SecurePreferences securePreferences) {
        return new UfbNetworkConfiguration(securePreferences);
    }

    /**
     * Discovery is served through the business API client and data manager.
     */
    @Provides
    DiscoveryConfiguration provideDiscoveryConfiguration(UfbApiClient apiClient, UfbDataManager dataManager) {
        return new UfbDiscoveryConfiguration(apiClient, dataManager);
    }

    /**
     * All five collaborators are injected from the graph and handed straight to the
     * launch-parameters implementation.
     */
    @Provides
    LaunchParametersConfiguration provideLaunchParameterConfiguration(SecurePreferences securePreferences,
                                                                      UdemyApplication application,
                                                                      UfbDataManager dataManager, UserHelper userHelper,
                                                                      UfbAnalytics analytics) {
        return new UfbLaunchParametersConfiguration(securePreferences, application, dataManager, userHelper, analytics);
    }

    /**
     * Reads the user manager from the application's static instance instead of taking it as an
     * injected parameter.
     */
    @Provides
    CourseTakingConfiguration provideCourseTakingConfiguration() {
        return new B2BCourseTakingConfiguration(UdemyApplication.getInstance().getUserManager());
    }

    /** Support requests name the organization they come from. */
    @Provides
    AccountConfiguration provideAccountConfiguration(SecurePreferences securePreferences) {
        // The anonymous class captures securePreferences and reads it on each call, so a changed
        // organization title shows in the next request's subject.
        return new AccountConfiguration() {
            @Override
            public List<Long> getHelpCenterCategoryIds() {
                // No help-center categories are listed in this build.
                return Collections.emptyList();
            }

            @Override
            public String getRequestSubject(Context context) {
                // The organization title stored under "ufb_organization_title" fills the subject
                // string's format argument.
                return context.getString(R.string.support_request_subject,
                        securePreferences.getString("ufb_organization_title", ""));
            }

            @Override
            public List<String> getRequestTags() {
                // Every request from this build carries these two tags.
                return Arrays.asList("android", "business");
            }

            @Override
            public long getTicketFormId() {
                return 0L;
            }
        };
    }
}
