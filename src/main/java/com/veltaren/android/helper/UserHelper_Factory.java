/*
 * Builds a UserHelper on demand from seven providers. The constructor only stores the providers,
 * and each get call resolves them all: it passes the application to the UserHelper constructor,
 * then sets the other fields through the static setters of UserHelper_MembersInjector. No instance
 * is cached here, so two get calls return two separate objects, each holding whatever the
 * providers handed out at that moment.
 */
package com.veltaren.android.helper;

import com.appsflyer.AppsFlyerLib;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.AuthAnalytics;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.UserModel;
import com.veltaren.android.util.SecurePreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserHelper_Factory implements Factory<UserHelper> {
  /**
   * Providers are held unresolved, and nothing is fetched from them until get or createUserHelper
   * runs.
   */
  private final Provider<UdemyApplication> applicationProvider;

  private final Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<SecurePreferences> securePreferencesProvider;

  private final Provider<AppsFlyerLib> appsFlyerLibProvider;

  private final Provider<AuthAnalytics> authAnalyticsProvider;

  private final Provider<ZendeskHelper> zendeskHelperProvider;

  public UserHelper_Factory(Provider<UdemyApplication> applicationProvider,
      Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider, Provider<UserModel> userModelProvider,
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<AppsFlyerLib> appsFlyerLibProvider, Provider<AuthAnalytics> authAnalyticsProvider,
      Provider<ZendeskHelper> zendeskHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.apiClientProvider = apiClientProvider;
    this.userModelProvider = userModelProvider;
    this.securePreferencesProvider = securePreferencesProvider;
    this.appsFlyerLibProvider = appsFlyerLibProvider;
    this.authAnalyticsProvider = authAnalyticsProvider;
    this.zendeskHelperProvider = zendeskHelperProvider;
  }

  /**
   * Delegates to createUserHelper, so both entry points share one construction path.
   */
  @Override
  public UserHelper get() {
    return createUserHelper();
  }

  public UserHelper createUserHelper() {
    return newInstance(applicationProvider, apiClientProvider, userModelProvider,
        securePreferencesProvider, appsFlyerLibProvider, authAnalyticsProvider,
        zendeskHelperProvider);
  }

  /**
   * Takes providers rather than resolved values, so it can be called without an instance of this
   * factory; every provider is read during the call.
   */
  public static UserHelper newInstance(Provider<UdemyApplication> applicationProvider,
      Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider, Provider<UserModel> userModelProvider,
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<AppsFlyerLib> appsFlyerLibProvider, Provider<AuthAnalytics> authAnalyticsProvider,
      Provider<ZendeskHelper> zendeskHelperProvider) {
    // The application provider is read twice, once here for the constructor and again for the
    // field set below, so a provider that returns new objects would give the constructor and the
    // field different instances. The setters run after construction, so the UserHelper constructor
    // cannot rely on any of the injected fields.
    UserHelper instance = new UserHelper(applicationProvider.get());
    UserHelper_MembersInjector.injectApiClient(instance, apiClientProvider.get());
    UserHelper_MembersInjector.injectUserModel(instance, userModelProvider.get());
    UserHelper_MembersInjector.injectApplication(instance, applicationProvider.get());
    UserHelper_MembersInjector.injectSecurePreferences(instance, securePreferencesProvider.get());
    UserHelper_MembersInjector.injectAppsFlyerLib(instance, appsFlyerLibProvider.get());
    UserHelper_MembersInjector.injectAuthAnalytics(instance, authAnalyticsProvider.get());
    UserHelper_MembersInjector.injectZendeskHelper(instance, zendeskHelperProvider.get());
    return instance;
  }

  /**
   * Gives the same result as calling the constructor directly, with the arguments stored in the
   * same order.
   */
  public static UserHelper_Factory create(Provider<UdemyApplication> applicationProvider,
      Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider, Provider<UserModel> userModelProvider,
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<AppsFlyerLib> appsFlyerLibProvider, Provider<AuthAnalytics> authAnalyticsProvider,
      Provider<ZendeskHelper> zendeskHelperProvider) {
    return new UserHelper_Factory(applicationProvider, apiClientProvider, userModelProvider,
        securePreferencesProvider, appsFlyerLibProvider, authAnalyticsProvider,
        zendeskHelperProvider);
  }
}
