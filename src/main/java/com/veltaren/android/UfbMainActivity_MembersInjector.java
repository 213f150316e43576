/*
 * Fills a UfbMainActivity's injected fields from twenty-five javax.inject providers kept by the
 * constructor. injectMembers first hands nineteen values to BaseActivity_MembersInjector's static
 * setters. It then writes the terms-of-service use case, fragment injector and search bar builder
 * straight into fields, and finishes with this class's own static setter for the launch parameters
 * configuration. Every value comes from a fresh get() on its provider during that call; the
 * injector keeps no state besides the providers themselves.
 */
package com.veltaren.android;

import android.support.v4.app.Fragment;

import com.veltaren.android.activity.BaseActivity_MembersInjector;
import com.veltaren.android.analytics.AuthAnalytics;
import com.veltaren.android.analytics.BaseAnalytics;
import com.veltaren.android.analytics.DiscoverAnalytics;
import com.veltaren.android.analytics.SupportAnalytics;
import com.veltaren.android.dao.AssetModel;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.model.User;
import com.veltaren.android.experiments.Experiments;
import com.veltaren.android.helper.SharingHelper;
import com.veltaren.android.helper.UserHelper;
import com.veltaren.android.helper.ZendeskHelper;
import com.veltaren.android.interfaces.DiscoveryConfiguration;
import com.veltaren.android.interfaces.LaunchParametersConfiguration;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.search.SearchBarControllerBuilder;
import com.veltaren.android.service.DownloadManager;
import com.veltaren.android.user.UserDataManager;
import com.veltaren.android.user.UserManager;
import com.veltaren.android.util.SecurePreferences;
import com.veltaren.android.util.checks.TermsOfServiceUseCase;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Follows the MembersInjector contract: the activity already exists and this object only sets its
 * fields. It holds nothing per activity, so one injector can be reused for any number of
 * UfbMainActivity instances.
 */
public final class UfbMainActivity_MembersInjector implements MembersInjector<UfbMainActivity> {
  /**
   * The providers for the nineteen BaseActivity fields come first, in the same order injectMembers
   * passes them to BaseActivity_MembersInjector.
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

  private final Provider<SharingHelper> sharingHelperProvider;

  /**
   * Supplies the SearchBarControllerBuilder that injectMembers assigns to the activity's
   * searchBarControllerBuilder field.
   */
  private final Provider<SearchBarControllerBuilder> searchBarControllerBuilderProvider;

  /**
   * Provider of dagger.android's DispatchingAndroidInjector for support-library Fragment types
   * (android.support.v4.app.Fragment, not the framework Fragment); its value ends up in the
   * activity's fragmentInjector field.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  /**
   * Read by injectMembers alone, as the last step, through injectLaunchParametersConfiguration.
   */
  private final Provider<LaunchParametersConfiguration> launchParametersConfigurationProvider;

  /**
   * Stores each provider in its matching field without calling it, so building the injector
   * creates none of the activity's dependencies. The twenty-five parameter types are all distinct,
   * which makes a swapped argument a compile error rather than a silent mix-up; null providers are
   * accepted without a check.
   */
  public UfbMainActivity_MembersInjector(
      Provider<CourseModel> courseModelProvider, Provider<EventBus> eventBusProvider,
      Provider<UdemyApplication> applicationProvider,
      Provider<UserHelper> userHelperProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<JobExecuter> jobExecuterProvider,
      Provider<AssetModel> assetModelProvider,
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<BaseAnalytics> baseAnalyticsProvider,
      Provider<AuthAnalytics> authAnalyticsProvider, Provider<SupportAnalytics> supportAnalyticsProvider,
      Provider<DiscoverAnalytics> discoverAnalyticsProvider, Provider<ZendeskHelper> zendeskHelperProvider,
      Provider<Experiments> experimentsProvider, Provider<AppNavigator> appNavigatorProvider,
      Provider<DiscoveryConfiguration> discoveryConfigurationProvider,
      Provider<UserDataManager> userDataManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<TermsOfServiceUseCase> termsOfServiceUseCaseProvider, Provider<User> userProvider,
      Provider<SharingHelper> sharingHelperProvider,
      Provider<SearchBarControllerBuilder> searchBarControllerBuilderProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<LaunchParametersConfiguration> launchParametersConfigurationProvider) {
    // Plain field copies; the order of these assignments has no effect, since none of them calls
    // get().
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
    this.sharingHelperProvider = sharingHelperProvider;
    this.searchBarControllerBuilderProvider = searchBarControllerBuilderProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.launchParametersConfigurationProvider = launchParametersConfigurationProvider;
  }

  /**
   * Assigns launchParametersConfiguration directly, so that field must stay non-private and the
   * class must stay in com.veltaren.android. Null is stored as given. Because it is static, another
   * caller can set this single field without an injector instance.
   */
  public static void injectLaunchParametersConfiguration(UfbMainActivity instance,
      LaunchParametersConfiguration launchParametersConfiguration) {
    instance.launchParametersConfiguration = launchParametersConfiguration;
  }

  /**
   * Writes BaseActivity's fields, then UserBoundActivity's terms of service use case and fragment
   * injector, MainActivity's search bar builder and launchParametersConfiguration. Only
   * UserBoundActivity's user keeps its current value: its field is protected, out of reach from
   * this package. Running this again on the same instance swaps in new provider results.
   */
  @Override
  public void injectMembers(UfbMainActivity instance) {


    // Base class fields go first, written through BaseActivity_MembersInjector's public static
    // setters rather than touched here. The nineteen calls follow the base injector's parameter
    // order; for example, the JobExecuter value goes through injectJobExecutor.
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
    BaseActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    // These three fields are assigned in place with no setter, so they must be reachable from
    // com.veltaren.android; making any of them private or moving the class would break compilation
    // here.
    instance.termsOfServiceUseCase = termsOfServiceUseCaseProvider.get();
    // DispatchingAndroidInjector is dagger.android's type that routes an injection request to the
    // injector bound for the concrete class of the object passed to it.
    instance.fragmentInjector = fragmentInjectorProvider.get();
    instance.searchBarControllerBuilder = searchBarControllerBuilderProvider.get();
    // Last write of the sequence: if any earlier get() throws, the launch parameters configuration
    // is left as it was, because execution stops at the exception and nothing is undone.
    injectLaunchParametersConfiguration(instance, launchParametersConfigurationProvider.get());
  }
}
