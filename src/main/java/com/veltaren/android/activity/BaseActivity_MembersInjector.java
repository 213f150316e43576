/*
 * Dagger MembersInjector for BaseActivity. It holds one Provider per injected field and, in
 * injectMembers, takes a value from each one and assigns it through a static helper. Each helper
 * writes straight into a field, which works because the fields are public, protected or
 * package-private and this class is in the same package. Whether repeated injections share
 * instances depends only on how each Provider is scoped. The static helpers can also be called
 * alone to set a single field without the others.
 */
package com.veltaren.android.activity;

import com.veltaren.android.AppNavigator;
import com.veltaren.android.AppPreferences;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.AuthAnalytics;
import com.veltaren.android.analytics.BaseAnalytics;
import com.veltaren.android.analytics.DiscoverAnalytics;
import com.veltaren.android.analytics.SupportAnalytics;
import com.veltaren.android.dao.AssetModel;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.experiments.Experiments;
import com.veltaren.android.helper.UserHelper;
import com.veltaren.android.helper.ZendeskHelper;
import com.veltaren.android.interfaces.DiscoveryConfiguration;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.service.DownloadManager;
import com.veltaren.android.user.UserDataManager;
import com.veltaren.android.user.UserManager;
import com.veltaren.android.util.SecurePreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    private final Provider<CourseModel> courseModelProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<UdemyApplication> applicationProvider;
    private final Provider<UserHelper> userHelperProvider;
    private final Provider<DownloadManager> downloadManagerProvider;
    private final Provider<JobExecuter> jobExecutorProvider;
    private final Provider<AssetModel> assetModelProvider;
    private final Provider<SecurePreferences> securePreferencesProvider;
    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<BaseAnalytics> baseAnalyticsProvider;
    private final Provider<AuthAnalytics> authAnalyticsProvider;
    private final Provider<SupportAnalytics> supportAnalyticsProvider;
    private final Provider<DiscoverAnalytics> discoverAnalyticsProvider;
    private final Provider<ZendeskHelper> zendeskHelperProvider;
    private final Provider<Experiments> experimentsProvider;
    private final Provider<AppNavigator> appNavigatorProvider;
    private final Provider<DiscoveryConfiguration> discoveryConfigurationProvider;
    private final Provider<UserDataManager> userDataManagerProvider;
    private final Provider<UserManager> userManagerProvider;

    /**
     * The parameter order fixes which Provider feeds which field. Callers must pass them in
     * exactly this order, since several types could otherwise be swapped only if they matched.
     */
    public BaseActivity_MembersInjector(Provider<CourseModel> courseModelProvider,
                                        Provider<EventBus> eventBusProvider,
                                        Provider<UdemyApplication> applicationProvider,
                                        Provider<UserHelper> userHelperProvider,
                                        Provider<DownloadManager> downloadManagerProvider,
                                        Provider<JobExecuter> jobExecutorProvider,
                                        Provider<AssetModel> assetModelProvider,
                                        Provider<SecurePreferences> securePreferencesProvider,
                                        Provider<AppPreferences> appPreferencesProvider,
                                        Provider<BaseAnalytics> baseAnalyticsProvider,
                                        Provider<AuthAnalytics> authAnalyticsProvider,
                                        Provider<SupportAnalytics> supportAnalyticsProvider,
                                        Provider<DiscoverAnalytics> discoverAnalyticsProvider,
                                        Provider<ZendeskHelper> zendeskHelperProvider,
                                        Provider<Experiments> experimentsProvider,
                                        Provider<AppNavigator> appNavigatorProvider,
                                        Provider<DiscoveryConfiguration> discoveryConfigurationProvider,
                                        Provider<UserDataManager> userDataManagerProvider,
                                        Provider<UserManager> userManagerProvider) {
        this.courseModelProvider = courseModelProvider;
        this.eventBusProvider = eventBusProvider;
        this.applicationProvider = applicationProvider;
        this.userHelperProvider = userHelperProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.jobExecutorProvider = jobExecutorProvider;
        this.assetModelProvider = assetModelProvider;
        this.securePreferencesProvider = securePreferencesProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.baseAnalyticsProvider = baseAnalyticsProvider;
        this.authAnalyticsProvider = authAnalyticsProvider;
        this.supportAnalyticsProvider = supportAnalyticsProvider;
        this.discoverAnalyticsProvider = discoverAnalyticsProvider;
        this.zendeskHelperProvider = zendeskHelperProvider;
        this.experimentsProvider = experimentsProvider;
        this.appNavigatorProvider = appNavigatorProvider;
        this.discoveryConfigurationProvider = discoveryConfigurationProvider;
        this.userDataManagerProvider = userDataManagerProvider;
        this.userManagerProvider = userManagerProvider;
    }

    public static void injectCourseModel(BaseActivity baseActivity, CourseModel courseModel) {
        // Direct field write, with no null check, so a null CourseModel is stored as is.
        baseActivity.courseModel = courseModel;
    }

    public static void injectEventBus(BaseActivity baseActivity, EventBus eventBus) {
        baseActivity.eventBus = eventBus;
    }

    public static void injectApplication(BaseActivity baseActivity, UdemyApplication application) {
        // The activity's application field is package-private, so this helper must stay in the
        // same package as BaseActivity.
        baseActivity.application = application;
    }

    public static void injectUserHelper(BaseActivity baseActivity, UserHelper userHelper) {
        baseActivity.userHelper = userHelper;
    }

    public static void injectDownloadManager(BaseActivity baseActivity, DownloadManager downloadManager) {
        // The DownloadManager assigned here is what onCreate uses for startDownloads on the first
        // non-skipped creation.
        baseActivity.downloadManager = downloadManager;
    }

    public static void injectJobExecutor(BaseActivity baseActivity, JobExecuter jobExecutor) {
        baseActivity.jobExecutor = jobExecutor;
    }

    public static void injectAssetModel(BaseActivity baseActivity, AssetModel assetModel) {
        baseActivity.assetModel = assetModel;
    }

    public static void injectSecurePreferences(BaseActivity baseActivity, SecurePreferences securePreferences) {
        // BaseActivity reads SecurePreferences in onCreate and onStart, so this must be set before
        // either of those runs.
        baseActivity.securePreferences = securePreferences;
    }

    public static void injectAppPreferences(BaseActivity baseActivity, AppPreferences appPreferences) {
        // Sets the public appPreferences field, which clearUserSession clears on logout.
        baseActivity.appPreferences = appPreferences;
    }

    public static void injectBaseAnalytics(BaseActivity baseActivity, BaseAnalytics baseAnalytics) {
        baseActivity.baseAnalytics = baseAnalytics;
    }

    public static void injectAuthAnalytics(BaseActivity baseActivity, AuthAnalytics authAnalytics) {
        // AuthAnalytics is used by confirmLogout and clearUserSession for logout tracking.
        baseActivity.authAnalytics = authAnalytics;
    }

    public static void injectSupportAnalytics(BaseActivity baseActivity, SupportAnalytics supportAnalytics) {
        baseActivity.supportAnalytics = supportAnalytics;
    }

    public static void injectDiscoverAnalytics(BaseActivity baseActivity, DiscoverAnalytics discoverAnalytics) {
        baseActivity.discoverAnalytics = discoverAnalytics;
    }

    public static void injectZendeskHelper(BaseActivity baseActivity, ZendeskHelper zendeskHelper) {
        // The ZendeskHelper set here is used by openSupport and reset during clearUserSession.
        baseActivity.zendeskHelper = zendeskHelper;
    }

    public static void injectExperiments(BaseActivity baseActivity, Experiments experiments) {
        // The Experiments instance is cleared by clearUserSession on logout.
        baseActivity.experiments = experiments;
    }

    public static void injectAppNavigator(BaseActivity baseActivity, AppNavigator appNavigator) {
        // The AppNavigator supplies the login and main activity intents used by openNextScreen and
        // openHomeActivity.
        baseActivity.appNavigator = appNavigator;
    }

    public static void injectDiscoveryConfiguration(BaseActivity baseActivity, DiscoveryConfiguration discoveryConfiguration) {
        // The DiscoveryConfiguration decides, together with a Leanplum variable, whether the
        // post-enrollment page is shown.
        baseActivity.discoveryConfiguration = discoveryConfiguration;
    }

    public static void injectUserDataManager(BaseActivity baseActivity, UserDataManager userDataManager) {
        baseActivity.userDataManager = userDataManager;
    }

    public static void injectUserManager(BaseActivity baseActivity, UserManager userManager) {
        // The UserManager provides the user whose data onStart refreshes.
        baseActivity.userManager = userManager;
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        // Every provider's get() is called on each injection, in this fixed order. A failing
        // provider leaves the fields after it unset.
        injectCourseModel(instance, courseModelProvider.get());
        injectEventBus(instance, eventBusProvider.get());
        injectApplication(instance, applicationProvider.get());
        injectUserHelper(instance, userHelperProvider.get());
        injectDownloadManager(instance, downloadManagerProvider.get());
        injectJobExecutor(instance, jobExecutorProvider.get());
        injectAssetModel(instance, assetModelProvider.get());
        injectSecurePreferences(instance, securePreferencesProvider.get());
        injectAppPreferences(instance, appPreferencesProvider.get());
        injectBaseAnalytics(instance, baseAnalyticsProvider.get());
        injectAuthAnalytics(instance, authAnalyticsProvider.get());
        injectSupportAnalytics(instance, supportAnalyticsProvider.get());
        injectDiscoverAnalytics(instance, discoverAnalyticsProvider.get());
        injectZendeskHelper(instance, zendeskHelperProvider.get());
        injectExperiments(instance, experimentsProvider.get());
        injectAppNavigator(instance, appNavigatorProvider.get());
        injectDiscoveryConfiguration(instance, discoveryConfigurationProvider.get());
        injectUserDataManager(instance, userDataManagerProvider.get());
        // The last assignment. Once this returns, all nineteen injected fields of the instance
        // have been assigned.
        injectUserManager(instance, userManagerProvider.get());
    }
}
