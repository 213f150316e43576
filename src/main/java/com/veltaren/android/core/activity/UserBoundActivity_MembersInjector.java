/*
 * Wires dependencies into a UserBoundActivity for Dagger. The constructor captures one Provider
 * per dependency, and injectMembers pulls a value from each and stores it on the activity. The
 * nineteen dependencies declared by the base activity are set first, through
 * BaseActivity_MembersInjector's static helpers. The two fields that belong to UserBoundActivity
 * itself are then set by this class's own static helpers. The only state kept is the providers, so
 * one injector can serve any number of activity instances, each receiving whatever its providers
 * return at that moment.
 */
package com.veltaren.android.core.activity;

import com.veltaren.android.AppNavigator;
import com.veltaren.android.AppPreferences;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.AuthAnalytics;
import com.veltaren.android.analytics.BaseAnalytics;
import com.veltaren.android.analytics.DiscoverAnalytics;
import com.veltaren.android.analytics.SupportAnalytics;
import com.veltaren.android.dao.AssetModel;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.experiments.Experiments;
import com.veltaren.android.helper.UserHelper;
import com.veltaren.android.helper.ZendeskHelper;
import com.veltaren.android.interfaces.DiscoveryConfiguration;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.service.DownloadManager;
import com.veltaren.android.user.UserDataManager;
import com.veltaren.android.user.UserManager;
import com.veltaren.android.util.SecurePreferences;
import com.veltaren.android.util.checks.TermsOfServiceUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UserBoundActivity_MembersInjector implements MembersInjector<UserBoundActivity> {
  /**
   * Each provider is final and set once in the constructor. The fields follow the same sequence as
   * the constructor parameters and the assignments in injectMembers, which keeps the three easy to
   * check against each other.
   */
  private final Provider<CourseModel> courseModelProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UdemyApplication> udemyApplicationProvider;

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

  private final Provider<TermsOfServiceUseCase> termsOfServiceUseCaseProvider;

  private final Provider<User> userProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until injectMembers
   * runs. A null provider is not checked here; it would only fail, with a NullPointerException,
   * when injectMembers calls get() on it.
   */
  public UserBoundActivity_MembersInjector(Provider<CourseModel> courseModelProvider,
      Provider<EventBus> eventBusProvider, Provider<UdemyApplication> udemyApplicationProvider,
      Provider<UserHelper> userHelperProvider, Provider<DownloadManager> downloadManagerProvider,
      Provider<JobExecuter> jobExecuterProvider, Provider<AssetModel> assetModelProvider,
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<BaseAnalytics> baseAnalyticsProvider,
      Provider<AuthAnalytics> authAnalyticsProvider,
      Provider<SupportAnalytics> supportAnalyticsProvider,
      Provider<DiscoverAnalytics> discoverAnalyticsProvider,
      Provider<ZendeskHelper> zendeskHelperProvider, Provider<Experiments> experimentsProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<DiscoveryConfiguration> discoveryConfigurationProvider,
      Provider<UserDataManager> userDataManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<TermsOfServiceUseCase> termsOfServiceUseCaseProvider, Provider<User> userProvider) {
    this.courseModelProvider = courseModelProvider;
    this.eventBusProvider = eventBusProvider;
    this.udemyApplicationProvider = udemyApplicationProvider;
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
    this.termsOfServiceUseCaseProvider = termsOfServiceUseCaseProvider;
    this.userProvider = userProvider;
  }

  /**
   * Calls get() on every provider each time it runs, so whether two activities share an instance
   * is decided by each provider's scope, not by this class. Inherited fields are filled before the
   * subclass fields. A provider that throws stops injection partway, leaving every later field
   * unset.
   */
  @Override
  public void injectMembers(UserBoundActivity instance) {
    // Inherited fields go through the base injector's static methods rather than direct writes.
    // This keeps their assignment logic in one place, shared with the other BaseActivity injectors
    // such as CourseForwardingActivity's.
    BaseActivity_MembersInjector.injectCourseModel(instance, courseModelProvider.get());
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectUdemyApplication(instance, udemyApplicationProvider.get());
    BaseActivity_MembersInjector.injectUserHelper(instance, userHelperProvider.get());
    BaseActivity_MembersInjector.injectDownloadManager(instance, downloadManagerProvider.get());
    BaseActivity_MembersInjector.injectJobExecuter(instance, jobExecuterProvider.get());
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
    BaseActivity_MembersInjector.injectDiscoveryConfiguration(instance, discoveryConfigurationProvider.get());
    BaseActivity_MembersInjector.injectUserDataManager(instance, userDataManagerProvider.get());
    BaseActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    // Only the two fields declared on UserBoundActivity are handled by this class's own helpers,
    // after all inherited ones.
    injectTermsOfServiceUseCase(instance, termsOfServiceUseCaseProvider.get());
    // The User is resolved once per injection and stored as a plain value, not as a provider. The
    // activity keeps that object even if the provider would later return a different one.
    injectUser(instance, userProvider.get());
  }

  /**
   * Public and static so it can be called without an injector instance, the same way injectMembers
   * calls BaseActivity_MembersInjector's helpers. The direct field write needs the field to be
   * visible from this package.
   */
  public static void injectTermsOfServiceUseCase(UserBoundActivity instance,
      TermsOfServiceUseCase termsOfServiceUseCase) {
    instance.termsOfServiceUseCase = termsOfServiceUseCase;
  }

  /**
   * Overwrites any existing value with no null check, so passing null clears the field.
   */
  public static void injectUser(UserBoundActivity instance, User user) {
    instance.user = user;
  }
}
