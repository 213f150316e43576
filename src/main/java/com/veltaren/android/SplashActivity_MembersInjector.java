/*
 * Fills every @Inject field of SplashActivity from 22 providers. The constructor only stores the
 * providers; injectMembers calls get() on each and passes the value to a static setter. Fields
 * from superclasses are set first through BindingsActivity_MembersInjector, then through
 * BaseActivity_MembersInjector. The eight fields declared in SplashActivity are set last through
 * this class's own setters.
 */
package com.veltaren.android;

import com.veltaren.android.analytics.AuthAnalytics;
import com.veltaren.android.analytics.BaseAnalytics;
import com.veltaren.android.analytics.DiscoverAnalytics;
import com.veltaren.android.analytics.SupportAnalytics;
import com.veltaren.android.dao.AssetModel;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.DiscussionModel;
import com.veltaren.android.experiments.Experiments;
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

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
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

  /**
   * This and the two providers below feed only fields declared in SplashActivity. Every other
   * provider also feeds a superclass field.
   */
  private final Provider<MetricsHelper> metricsHelperProvider;

  /**
   * The whole set of Completable values is delivered as one object.
   */
  private final Provider<Set<Completable>> completablesProvider;

  private final Provider<DiscussionModel> discussionModelProvider;

  /**
   * Providers are stored without calling get(), so nothing is produced until injectMembers runs.
   */
  public SplashActivity_MembersInjector(Provider<CourseModel> courseModelProvider,
      Provider<EventBus> eventBusProvider, Provider<UdemyApplication> applicationProvider,
      Provider<UserHelper> userHelperProvider, Provider<DownloadManager> downloadManagerProvider,
      Provider<JobExecuter> jobExecuterProvider, Provider<AssetModel> assetModelProvider,
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<BaseAnalytics> baseAnalyticsProvider,
      Provider<AuthAnalytics> authAnalyticsProvider,
      Provider<SupportAnalytics> supportAnalyticsProvider,
      Provider<DiscoverAnalytics> discoverAnalyticsProvider,
      Provider<ZendeskHelper> zendeskHelperProvider, Provider<Experiments> experimentsProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<DiscoveryConfiguration> discoveryConfigurationProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<UserManager> userManagerProvider, Provider<MetricsHelper> metricsHelperProvider,
      Provider<Set<Completable>> completablesProvider,
      Provider<DiscussionModel> discussionModelProvider) {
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
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    BindingsActivity_MembersInjector.injectCourseModel(instance, courseModelProvider.get());
    BindingsActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BindingsActivity_MembersInjector.injectApplication(instance, applicationProvider.get());
    BindingsActivity_MembersInjector.injectUserHelper(instance, userHelperProvider.get());
    BindingsActivity_MembersInjector.injectDownloadManager(instance, downloadManagerProvider.get());
    BindingsActivity_MembersInjector.injectJobExecuter(instance, jobExecuterProvider.get());
    BindingsActivity_MembersInjector.injectAssetModel(instance, assetModelProvider.get());
    BindingsActivity_MembersInjector.injectSecurePreferences(instance, securePreferencesProvider.get());
    BindingsActivity_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BindingsActivity_MembersInjector.injectBaseAnalytics(instance, baseAnalyticsProvider.get());
    BindingsActivity_MembersInjector.injectAuthAnalytics(instance, authAnalyticsProvider.get());
    BindingsActivity_MembersInjector.injectSupportAnalytics(instance, supportAnalyticsProvider.get());
    BindingsActivity_MembersInjector.injectDiscoverAnalytics(instance, discoverAnalyticsProvider.get());
    BindingsActivity_MembersInjector.injectZendeskHelper(instance, zendeskHelperProvider.get());
    BindingsActivity_MembersInjector.injectExperiments(instance, experimentsProvider.get());
    BindingsActivity_MembersInjector.injectAppNavigator(instance, appNavigatorProvider.get());
    BindingsActivity_MembersInjector.injectDiscoveryConfiguration(instance, discoveryConfigurationProvider.get());
    // Only two BaseActivity fields are set here; the terms-of-service and user fields set for
    // PostEnrollmentActivity have no counterpart.
    BaseActivity_MembersInjector.injectUserDataManager(instance, userDataManagerProvider.get());
    BaseActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    // The application, preferences, user helper, Zendesk helper and experiments providers are
    // called again for SplashActivity's own fields. Each field gets the superclass field's object
    // only if its provider returns one instance each time.
    injectApplication(instance, applicationProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectUserHelper(instance, userHelperProvider.get());
    injectMetricsHelper(instance, metricsHelperProvider.get());
    injectZendeskHelper(instance, zendeskHelperProvider.get());
    injectExperiments(instance, experimentsProvider.get());
    injectCompletables(instance, completablesProvider.get());
    injectDiscussionModel(instance, discussionModelProvider.get());
  }

  /**
   * Assigns the field declared on SplashActivity; the superclass field of the same type was set
   * above through BindingsActivity_MembersInjector.
   */
  public static void injectApplication(SplashActivity instance, UdemyApplication application) {
    instance.application = application;
  }

  public static void injectAppPreferences(SplashActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectUserHelper(SplashActivity instance, UserHelper userHelper) {
    instance.userHelper = userHelper;
  }

  public static void injectMetricsHelper(SplashActivity instance, MetricsHelper metricsHelper) {
    instance.metricsHelper = metricsHelper;
  }

  public static void injectZendeskHelper(SplashActivity instance, ZendeskHelper zendeskHelper) {
    instance.zendeskHelper = zendeskHelper;
  }

  public static void injectExperiments(SplashActivity instance, Experiments experiments) {
    instance.experiments = experiments;
  }

  /**
   * Stores whatever set the provider returned.
   */
  public static void injectCompletables(SplashActivity instance,
      Set<Completable> completables) {
    instance.completables = completables;
  }

  public static void injectDiscussionModel(SplashActivity instance,
      DiscussionModel discussionModel) {
    instance.discussionModel = discussionModel;
  }
}
