/*
 * Fills a UfbLoginActivity's injected fields from javax.inject providers that are handed to the
 * constructor and kept for the injector's lifetime. injectMembers asks the UfbActivityHelper,
 * UfbDataManager and UfbAnalytics providers for one value each and passes it to one of three
 * static setters, which write the activity's package-visible fields directly. The setters are
 * public and static, so code with no injector instance can set a single field by itself. Nothing
 * is cached between calls: each injectMembers call runs get() again on every provider it uses.
 */
package com.veltaren.android;

import com.veltaren.android.analytics.AuthAnalytics;
import com.veltaren.android.analytics.BaseAnalytics;
import com.veltaren.android.analytics.DiscoverAnalytics;
import com.veltaren.android.analytics.SupportAnalytics;
import com.veltaren.android.analytics.UfbAnalytics;
import com.veltaren.android.dao.AssetModel;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.experiments.Experiments;
import com.veltaren.android.helper.UfbActivityHelper;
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

/**
 * Implements dagger.MembersInjector, whose single method writes dependencies into an object that
 * already exists instead of constructing one; the activity object itself is created by Android,
 * not here.
 */
public final class UfbLoginActivity_MembersInjector implements MembersInjector<UfbLoginActivity> {
  /**
   * Each Provider field is final and set once in the constructor; the injector reads them again on
   * every injectMembers call.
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

  private final Provider<UfbActivityHelper> ufbActivityHelperProvider;

  private final Provider<UfbDataManager> ufbDataManagerProvider;

  private final Provider<UfbAnalytics> ufbAnalyticsProvider;

  /**
   * Keeps the twenty-two providers in parameter order and calls none of them, so no dependency is
   * created until injectMembers runs. Every parameter has a different Provider type, so a call
   * that swaps two of them fails to compile; no null check is made here.
   */
  public UfbLoginActivity_MembersInjector(Provider<CourseModel> courseModelProvider,
      Provider<EventBus> eventBusProvider, Provider<UdemyApplication> applicationProvider,
      Provider<UserHelper> userHelperProvider,
      Provider<DownloadManager> downloadManagerProvider, Provider<JobExecuter> jobExecuterProvider,
      Provider<AssetModel> assetModelProvider,
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<BaseAnalytics> baseAnalyticsProvider,
      Provider<AuthAnalytics> authAnalyticsProvider, Provider<SupportAnalytics> supportAnalyticsProvider,
      Provider<DiscoverAnalytics> discoverAnalyticsProvider, Provider<ZendeskHelper> zendeskHelperProvider,
      Provider<Experiments> experimentsProvider, Provider<AppNavigator> appNavigatorProvider,
      Provider<DiscoveryConfiguration> discoveryConfigurationProvider,
      Provider<UserDataManager> userDataManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<UfbActivityHelper> ufbActivityHelperProvider,
      Provider<UfbDataManager> ufbDataManagerProvider, Provider<UfbAnalytics> ufbAnalyticsProvider) {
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
    this.ufbActivityHelperProvider = ufbActivityHelperProvider;
    this.ufbDataManagerProvider = ufbDataManagerProvider;
    this.ufbAnalyticsProvider = ufbAnalyticsProvider;
  }

  /**
   * Assigns the field directly, so activityHelper must stay non-private and the activity must stay
   * in com.veltaren.android. The value is stored as given, including null. Being static, it can be
   * called without building this injector.
   */
  public static void injectActivityHelper(UfbLoginActivity instance,
      UfbActivityHelper activityHelper) {
    instance.activityHelper = activityHelper;
  }

  /**
   * Direct write of dataManager, with the same package and visibility needs as
   * injectActivityHelper; null is stored unchanged.
   */
  public static void injectDataManager(UfbLoginActivity instance,
      UfbDataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * Writes analytics the same way; the reference is assigned as passed, with no check.
   */
  public static void injectAnalytics(UfbLoginActivity instance, UfbAnalytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * Runs the three setters in a fixed order: activity helper, data manager, analytics. If one
   * provider's get() throws, the fields set before it keep their new values and the later ones
   * keep their old values, since nothing is rolled back.
   */
  @Override
  public void injectMembers(UfbLoginActivity instance) {

    // get() is called at this point, so the helper is fetched per injection; whether the same
    // object comes back each time depends on the provider's binding.
    injectActivityHelper(instance, ufbActivityHelperProvider.get());

    injectDataManager(instance, ufbDataManagerProvider.get());

    injectAnalytics(instance, ufbAnalyticsProvider.get());
  }
}
