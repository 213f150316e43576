/*
 * Fills every @Inject field of PostEnrollmentActivity from 23 providers. The constructor only
 * stores them; injectMembers calls get() on each and hands the value to a static setter. Fields
 * declared in superclasses are set first, through the static setters of
 * BindingsActivity_MembersInjector and then BaseActivity_MembersInjector. The four fields declared
 * in the activity itself are set last, through this class's setters.
 */
package com.veltaren.android;

import com.veltaren.android.analytics.AuthAnalytics;
import com.veltaren.android.analytics.BaseAnalytics;
import com.veltaren.android.analytics.DiscoverAnalytics;
import com.veltaren.android.analytics.SupportAnalytics;
import com.veltaren.android.client.CLPDataManager;
import com.veltaren.android.dao.AssetModel;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.experiments.Experiments;
import com.veltaren.android.helper.SharingHelper;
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

public final class PostEnrollmentActivity_MembersInjector implements MembersInjector<PostEnrollmentActivity> {
  /**
   * This provider and applicationProvider each feed two fields: one in a superclass and one in the
   * activity.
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

  private final Provider<TermsOfServiceUseCase> termsOfServiceUseCaseProvider;

  private final Provider<User> userProvider;

  private final Provider<CLPDataManager> clpDataManagerProvider;

  private final Provider<SharingHelper> sharingHelperProvider;

  /**
   * Providers are stored without calling get(), so building the injector produces no values; each
   * injectMembers call draws fresh ones.
   */
  public PostEnrollmentActivity_MembersInjector(Provider<CourseModel> courseModelProvider,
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
      Provider<UserManager> userManagerProvider,
      Provider<TermsOfServiceUseCase> termsOfServiceUseCaseProvider,
      Provider<User> userProvider, Provider<CLPDataManager> clpDataManagerProvider,
      Provider<SharingHelper> sharingHelperProvider) {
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
    this.termsOfServiceUseCaseProvider = termsOfServiceUseCaseProvider;
    this.userProvider = userProvider;
    this.clpDataManagerProvider = clpDataManagerProvider;
    this.sharingHelperProvider = sharingHelperProvider;
  }

  @Override
  public void injectMembers(PostEnrollmentActivity instance) {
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
    // Only four BaseActivity fields are set here: user data manager, user manager,
    // terms-of-service use case and user.
    BaseActivity_MembersInjector.injectUserDataManager(instance, userDataManagerProvider.get());
    BaseActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseActivity_MembersInjector.injectTermsOfServiceUseCase(instance, termsOfServiceUseCaseProvider.get());
    BaseActivity_MembersInjector.injectUser(instance, userProvider.get());
    // courseModelProvider and applicationProvider are called a second time here. courseModel2 and
    // application2 hold the same objects as the superclass fields only if those providers return
    // one instance each time.
    injectDataManager(instance, clpDataManagerProvider.get());
    injectCourseModel(instance, courseModelProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectSharingHelper(instance, sharingHelperProvider.get());
  }

  /**
   * Public and static, so callers can set the field without an injector instance. It can assign
   * the field directly because the activity's field has package access and this class shares its
   * package.
   */
  public static void injectDataManager(PostEnrollmentActivity instance,
      CLPDataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * Sets courseModel2. The similarly named BindingsActivity_MembersInjector.injectCourseModel
   * called earlier sets a superclass field instead.
   */
  public static void injectCourseModel(PostEnrollmentActivity instance, CourseModel courseModel) {
    instance.courseModel2 = courseModel;
  }

  /**
   * Sets application2, kept apart from the application field set through
   * BindingsActivity_MembersInjector.
   */
  public static void injectApplication(PostEnrollmentActivity instance,
      UdemyApplication application) {
    instance.application2 = application;
  }

  public static void injectSharingHelper(PostEnrollmentActivity instance,
      SharingHelper sharingHelper) {
    instance.sharingHelper = sharingHelper;
  }
}
