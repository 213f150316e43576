/*
 * Fills the dependency fields of an existing UserHelper in one of two ways: injectMembers reads
 * all seven providers at once, and the static setters set one field at a time, which is how
 * UserHelper_Factory uses them after constructing the object. Every write goes straight to a
 * UserHelper field, so those fields must stay visible within this package; making any of them
 * private would stop this class from compiling.
 */
package com.veltaren.android.helper;

import com.appsflyer.AppsFlyerLib;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.AuthAnalytics;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.UserModel;
import com.veltaren.android.util.SecurePreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserHelper_MembersInjector implements MembersInjector<UserHelper> {
  private final Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<UdemyApplication> applicationProvider;

  private final Provider<SecurePreferences> securePreferencesProvider;

  private final Provider<AppsFlyerLib> appsFlyerLibProvider;

  private final Provider<AuthAnalytics> authAnalyticsProvider;

  private final Provider<ZendeskHelper> zendeskHelperProvider;

  public UserHelper_MembersInjector(Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider,
      Provider<UserModel> userModelProvider, Provider<UdemyApplication> applicationProvider,
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<AppsFlyerLib> appsFlyerLibProvider, Provider<AuthAnalytics> authAnalyticsProvider,
      Provider<ZendeskHelper> zendeskHelperProvider) {
    this.apiClientProvider = apiClientProvider;
    this.userModelProvider = userModelProvider;
    this.applicationProvider = applicationProvider;
    this.securePreferencesProvider = securePreferencesProvider;
    this.appsFlyerLibProvider = appsFlyerLibProvider;
    this.authAnalyticsProvider = authAnalyticsProvider;
    this.zendeskHelperProvider = zendeskHelperProvider;
  }

  /**
   * Each call asks every provider again, so injecting twice can leave different objects in place
   * if a provider is not scoped. Fields are assigned in declaration order, so a provider that
   * throws leaves the earlier fields already set.
   */
  @Override
  public void injectMembers(UserHelper instance) {
    instance.apiClient = apiClientProvider.get();
    instance.userModel = userModelProvider.get();
    instance.application = applicationProvider.get();
    instance.preferences = securePreferencesProvider.get();
    instance.appsFlyer = appsFlyerLibProvider.get();
    instance.analytics = authAnalyticsProvider.get();
    instance.zendesk = zendeskHelperProvider.get();
  }

  /**
   * These are plain field writes with no null checks, so passing null clears the dependency.
   */
  public static void injectApiClient(UserHelper instance, UdemyAPI20.UdemyAPI20Client apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectUserModel(UserHelper instance, UserModel userModel) {
    instance.userModel = userModel;
  }

  public static void injectApplication(UserHelper instance, UdemyApplication application) {
    instance.application = application;
  }

  /**
   * Writes the field named preferences; the setter name follows the dependency type, not the
   * field.
   */
  public static void injectSecurePreferences(UserHelper instance,
      SecurePreferences securePreferences) {
    instance.preferences = securePreferences;
  }

  public static void injectAppsFlyerLib(UserHelper instance, AppsFlyerLib appsFlyer) {
    instance.appsFlyer = appsFlyer;
  }

  public static void injectAuthAnalytics(UserHelper instance, AuthAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectZendeskHelper(UserHelper instance, ZendeskHelper zendesk) {
    instance.zendesk = zendesk;
  }
}
