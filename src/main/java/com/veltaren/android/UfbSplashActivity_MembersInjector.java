/*
 * Fills a UfbSplashActivity's fields from twenty-four javax.inject providers held since
 * construction. injectMembers passes nineteen values to BaseActivity_MembersInjector's static
 * setters, then fills the activity's own activityHelper and dataManager through the two static
 * setters here. UfbSplashActivity requests injection from UfbInjector in onCreate, and its
 * initActivityHelper and onSplashComplete depend on those two fields being set. Each injection
 * pulls fresh values from the providers; the injector stores nothing between calls.
 */
package com.veltaren.android;

import com.veltaren.android.activity.BaseActivity_MembersInjector;
import com.veltaren.android.analytics.AuthAnalytics;
import com.veltaren.android.analytics.BaseAnalytics;
import com.veltaren.android.analytics.DiscoverAnalytics;
import com.veltaren.android.analytics.SupportAnalytics;
import com.veltaren.android.dao.AssetModel;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.DiscussionModel;
import com.veltaren.android.experiments.Experiments;
import com.veltaren.android.helper.UfbActivityHelper;
import com.veltaren.android.helper.UserHelper;
import com.veltaren.android.helper.ZendeskHelper;
import com.veltaren.android.interfaces.DiscoveryConfiguration;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.service.DownloadManager;
import com.veltaren.android.user.UserDataManager;
import com.veltaren.android.user.UserManager;
import com.veltaren.android.util.MetricsHelper;
import com.veltaren.android.util.SecurePreferences;

import dagger.MembersInjector;

import io.reactivex.Completable;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds providers and no per-activity state, so one injector can serve every UfbSplashActivity
 * instance, including one Android recreates after a configuration change.
 */
public final class UfbSplashActivity_MembersInjector implements MembersInjector<UfbSplashActivity> {
  /**
   * The first nineteen providers mirror BaseActivity's injected fields and are passed on in this
   * order.
   */
  private final Provider<CourseModel> courseModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UdemyApplication> applicationProvider;

  private final Provider<UserHelper> userHelperProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<JobExecuter> jobExecuterProvider;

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

  private final Provider<MetricsHelper> metricsHelperProvider;

  /**
   * Typed as a Provider of a whole Set<Completable>, so one get() yields the entire set rather
   * than a single Completable.
   */
  private final Provider<Set<Completable>> completablesProvider;

  private final Provider<DiscussionModel> discussionModelProvider;

  /**
   * Sources for the activity's own two fields, read in the last two steps of injectMembers.
   */
  private final Provider<UfbActivityHelper> ufbActivityHelperProvider;

  private final Provider<UfbDataManager> ufbDataManagerProvider;

  /**
   * Stores the twenty-four providers without calling any, so creating the injector builds no
   * dependency. Each parameter type is distinct, so passing two providers in swapped positions
   * does not compile; null providers are not rejected.
   */
  public UfbSplashActivity_MembersInjector(
      Provider<CourseModel> courseModelProvider, Provider<EventBus> eventBusProvider,
      Provider<UdemyApplication> applicationProvider,
      Provider<UserHelper> userHelperProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<JobExecuter> jobExecuterProvider,
      Provider<AssetModel> assetModelProvider,
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<BaseAnalytics> baseAnalyticsProvider, Provider<AuthAnalytics> authAnalyticsProvider,
      Provider<SupportAnalytics> supportAnalyticsProvider,
      Provider<DiscoverAnalytics> discoverAnalyticsProvider,
      Provider<ZendeskHelper> zendeskHelperProvider, Provider<Experiments> experimentsProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<DiscoveryConfiguration> discoveryConfigurationProvider,
      Provider<UserDataManager> userDataManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<MetricsHelper> metricsHelperProvider,
      Provider<Set<Completable>> completablesProvider,
      Provider<DiscussionModel> discussionModelProvider,
      Provider<UfbActivityHelper> ufbActivityHelperProvider,
      Provider<UfbDataManager> ufbDataManagerProvider) {
    // Assignment order is irrelevant here because nothing beyond the field copies is evaluated.
    this.courseModelProvider = courseModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.applicationProvider = applicationProvider;
    this.userHelperProvider = userHelperProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.jobExecuterProvider = jobExecuterProvider;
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
    this.metricsHelperProvider = metricsHelperProvider;
    this.completablesProvider = completablesProvider;
    this.discussionModelProvider = discussionModelProvider;
    this.ufbActivityHelperProvider = ufbActivityHelperProvider;
    this.ufbDataManagerProvider = ufbDataManagerProvider;
  }

  /**
   * Assigns activityHelper directly, so the field must stay non-private and the activity must stay
   * in com.veltaren.android. Null is stored as given. Being static, it can be called without an
   * injector instance.
   */
  public static void injectActivityHelper(UfbSplashActivity instance,
      UfbActivityHelper activityHelper) {
    instance.activityHelper = activityHelper;
  }

  /**
   * Writes dataManager directly, like injectActivityHelper. onSplashComplete calls
   * refreshEndpoint(true) on this field, so a null stored here would surface as a
   * NullPointerException when the splash completes.
   */
  public static void injectDataManager(UfbSplashActivity instance, UfbDataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * Writes BaseActivity's fields, then activityHelper and dataManager, helper first. Each
   * provider's get() runs once per call. The activity calls this only after super.onCreate, so
   * activityHelper and dataManager are null before that point. A second call on the same activity
   * replaces the values.
   */
  @Override
  public void injectMembers(UfbSplashActivity instance) {
    // Base fields are written first through BaseActivity_MembersInjector, whose setters take the
    // activity as their instance argument. Each get() runs right before its setter, so a throwing
    // provider leaves every later field untouched.
    BaseActivity_MembersInjector.injectCourseModel(instance, courseModelProvider.get());
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectApplication(instance, applicationProvider.get());
    BaseActivity_MembersInjector.injectUserHelper(instance, userHelperProvider.get());
    BaseActivity_MembersInjector.injectDownloadManager(instance, downloadManagerProvider.get());
    BaseActivity_MembersInjector.injectJobExecutor(instance, jobExecuterProvider.get());
    BaseActivity_MembersInjector.injectAssetModel(instance, assetModelProvider.get());
    BaseActivity_MembersInjector.injectSecurePreferences(instance, securePreferencesProvider.get());
    BaseActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseActivity_MembersInjector.injectBaseAnalytics(instance, baseAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectAuthAnalytics(instance, authAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectSupportAnalytics(instance, supportAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectDiscoverAnalytics(instance, discoverAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectZendeskHelper(instance, zendeskHelperProvider.get());
    BaseActivity_MembersInjector.injectExperiments(instance, experimentsProvider.get());
    BaseActivity_MembersInjector.injectAppNavigator(instance, appNavigatorProvider.get());
    BaseActivity_MembersInjector.injectDiscoveryConfiguration(
        instance, discoveryConfigurationProvider.get());
    BaseActivity_MembersInjector.injectUserDataManager(instance, userDataManagerProvider.get());
    // Last base field; after it the BaseActivity part of the activity is fully set, even if a
    // later Ufb provider fails.
    BaseActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());

    // The helper comes before the data manager. If ufbActivityHelperProvider.get() throws,
    // dataManager keeps its previous value, which is null on a fresh activity.
    injectActivityHelper(instance, ufbActivityHelperProvider.get());

    // Final step; once it returns, onSplashComplete can rely on dataManager holding the provider's
    // value.
    injectDataManager(instance, ufbDataManagerProvider.get());
  }
}
