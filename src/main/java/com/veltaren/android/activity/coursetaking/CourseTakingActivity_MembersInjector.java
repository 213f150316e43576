/*
 * Fills every injected field of CourseTakingActivity from Dagger providers. The constructor stores
 * one Provider per dependency, and injectMembers asks each provider for a value and assigns it.
 * Fields the activity inherits are set first, through the static setters of
 * BaseActivity_MembersInjector and BaseViewModelActivity_MembersInjector, then the activity's own
 * @Inject fields. The static setters at the end assign one own field at a time. Direct field
 * assignment works because this class shares the activity's package and those fields are not
 * private.
 */
package com.veltaren.android.activity.coursetaking;

import android.support.v4.app.Fragment;

import com.veltaren.android.AppNavigator;
import com.veltaren.android.AppPreferences;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.activity.BaseActivity_MembersInjector;
import com.veltaren.android.activity.BaseViewModelActivity_MembersInjector;
import com.veltaren.android.analytics.AuthAnalytics;
import com.veltaren.android.analytics.BaseAnalytics;
import com.veltaren.android.analytics.DiscoverAnalytics;
import com.veltaren.android.analytics.SupportAnalytics;
import com.veltaren.android.cast.CastManager;
import com.veltaren.android.client.SurveyDataManager;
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
import com.veltaren.android.viewmodel.CourseTakingViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * An instance holds only the providers, so it can serve any number of activities, and each
 * injection asks the providers anew.
 */
public final class CourseTakingActivity_MembersInjector implements MembersInjector<CourseTakingActivity> {
  /**
   * Providers for the fields declared on the base activity classes, handed to their static setters
   * in injectMembers; the activity looks courses up in courseModel in isOwnedCourse and
   * maybeShowSurvey.
   */
  private final Provider<CourseModel> courseModelProvider;

  /**
   * Also feeds the activity's own eventBus, on which it posts OnBackButtonPressedEvent.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<UdemyApplication> applicationProvider;

  private final Provider<UserHelper> userHelperProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<JobExecuter> jobExecuterProvider;

  private final Provider<AssetModel> assetModelProvider;

  /**
   * Feeds securePreferences, where loadCourse stores the opened course id.
   */
  private final Provider<SecurePreferences> securePreferencesProvider;

  /**
   * Feeds appPreferences, which the activity reads for its app indexing and course reviewing
   * switches.
   */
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

  private final Provider<User> currentUserProvider;

  /**
   * Supplies the view model passed to the base view-model activity's setter.
   */
  private final Provider<CourseTakingViewModel> courseTakingViewModelProvider;

  private final Provider<CastManager> castManagerProvider;

  /**
   * Supplies the manager the activity uses to load surveys and send survey event logs.
   */
  private final Provider<SurveyDataManager> surveyDataManagerProvider;

  /**
   * Supplies the injector the activity returns from supportFragmentInjector for its child
   * fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  /**
   * Takes one provider per injected dependency, in field order, and only stores them; no provider
   * is asked for a value until injectMembers runs.
   */
  public CourseTakingActivity_MembersInjector(
      Provider<CourseModel> courseModelProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UdemyApplication> applicationProvider,
      Provider<UserHelper> userHelperProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<JobExecuter> jobExecuterProvider,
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
      Provider<UserManager> userManagerProvider,
      Provider<TermsOfServiceUseCase> termsOfServiceUseCaseProvider,
      Provider<User> currentUserProvider,
      Provider<CourseTakingViewModel> courseTakingViewModelProvider,
      Provider<CastManager> castManagerProvider,
      Provider<SurveyDataManager> surveyDataManagerProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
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
    this.currentUserProvider = currentUserProvider;
    this.courseTakingViewModelProvider = courseTakingViewModelProvider;
    this.castManagerProvider = castManagerProvider;
    this.surveyDataManagerProvider = surveyDataManagerProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  @Override
  public void injectMembers(CourseTakingActivity instance) {
    // A null activity is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each line here assigns a field declared on BaseActivity, taking a value from its provider
    // one call at a time.
    BaseActivity_MembersInjector.setCourseModel(instance, courseModelProvider.get());
    BaseActivity_MembersInjector.setEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.setApplication(instance, applicationProvider.get());
    BaseActivity_MembersInjector.setUserHelper(instance, userHelperProvider.get());
    BaseActivity_MembersInjector.setDownloadManager(instance, downloadManagerProvider.get());
    BaseActivity_MembersInjector.setJobExecuter(instance, jobExecuterProvider.get());
    BaseActivity_MembersInjector.setAssetModel(instance, assetModelProvider.get());
    BaseActivity_MembersInjector.setSecurePreferences(instance, securePreferencesProvider.get());
    BaseActivity_MembersInjector.setAppPreferences(instance, appPreferencesProvider.get());
    BaseActivity_MembersInjector.setBaseAnalytics(instance, baseAnalyticsProvider.get());
    BaseActivity_MembersInjector.setAuthAnalytics(instance, authAnalyticsProvider.get());
    BaseActivity_MembersInjector.setSupportAnalytics(instance, supportAnalyticsProvider.get());
    BaseActivity_MembersInjector.setDiscoverAnalytics(instance, discoverAnalyticsProvider.get());
    BaseActivity_MembersInjector.setZendeskHelper(instance, zendeskHelperProvider.get());
    BaseActivity_MembersInjector.setExperiments(instance, experimentsProvider.get());
    BaseActivity_MembersInjector.setAppNavigator(instance, appNavigatorProvider.get());
    BaseActivity_MembersInjector.setDiscoveryConfiguration(instance, discoveryConfigurationProvider.get());
    BaseActivity_MembersInjector.setUserDataManager(instance, userDataManagerProvider.get());
    BaseActivity_MembersInjector.setUserManager(instance, userManagerProvider.get());
    BaseActivity_MembersInjector.setTermsOfServiceUseCase(instance, termsOfServiceUseCaseProvider.get());
    BaseActivity_MembersInjector.setCurrentUser(instance, currentUserProvider.get());
    // The view model goes through the base view-model activity's setter, and its value comes from
    // the CourseTakingViewModel provider, matching the class's type argument.
    BaseViewModelActivity_MembersInjector.setViewModel(instance, courseTakingViewModelProvider.get());
    // The activity's own @Inject fields. Application, event bus, navigator and preferences are
    // requested from the same providers a second time here, so whether these match the values
    // given to the base setters depends on how those providers are scoped.
    instance.application = applicationProvider.get();
    instance.castManager = castManagerProvider.get();
    instance.surveyDataManager = surveyDataManagerProvider.get();
    instance.appNavigator = appNavigatorProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.fragmentInjector = fragmentInjectorProvider.get();
  }

  /**
   * Each static setter assigns one own field of an existing activity directly, mirroring one
   * assignment in injectMembers without going through the providers.
   */
  public static void setApplication(CourseTakingActivity instance,
      UdemyApplication application) {
    instance.application = application;
  }

  public static void setCastManager(CourseTakingActivity instance,
      CastManager castManager) {
    instance.castManager = castManager;
  }

  public static void setSurveyDataManager(CourseTakingActivity instance,
      SurveyDataManager surveyDataManager) {
    instance.surveyDataManager = surveyDataManager;
  }

  public static void setAppNavigator(CourseTakingActivity instance,
      AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  public static void setAppPreferences(CourseTakingActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void setEventBus(CourseTakingActivity instance,
      EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void setFragmentInjector(CourseTakingActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }
}
