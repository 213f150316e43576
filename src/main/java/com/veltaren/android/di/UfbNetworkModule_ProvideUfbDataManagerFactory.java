/*
 * Supplies UfbDataManager instances, which UfbNetworkModule builds from eight dependencies: secure
 * preferences, the API client, the application, a host selection interceptor, a user helper, the
 * network configuration, a Zendesk helper and analytics. The factory stores the module and one
 * provider per dependency and does nothing else at construction. get() passes them to
 * provideInstance, which resolves every provider in argument order and calls the proxy method. The
 * proxy calls the module and throws if it returns null. Because the API client arrives through its
 * own provider, building a data manager also runs whatever that provider does to produce a client.
 */
package com.veltaren.android.di;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.UfbDataManager;
import com.veltaren.android.analytics.UfbAnalytics;
import com.veltaren.android.api.UfbApiClient;
import com.veltaren.android.helper.UserHelper;
import com.veltaren.android.helper.ZendeskHelper;
import com.veltaren.android.interfaces.NetworkConfiguration;
import com.veltaren.android.util.HostSelectionInterceptor;
import com.veltaren.android.util.SecurePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UfbNetworkModule_ProvideUfbDataManagerFactory implements Factory<UfbDataManager> {
  private final UfbNetworkModule module;

  private final Provider<SecurePreferences> securePreferencesProvider;

  private final Provider<UfbApiClient> clientProvider;

  private final Provider<UdemyApplication> applicationProvider;

  private final Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider;

  private final Provider<UserHelper> userHelperProvider;

  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  private final Provider<ZendeskHelper> zendeskHelperProvider;

  private final Provider<UfbAnalytics> analyticsProvider;

  /**
   * This stores references only; none of the eight providers is called until get(), so the data
   * manager's dependencies need not be ready when this factory is created.
   */
  public UfbNetworkModule_ProvideUfbDataManagerFactory(UfbNetworkModule module,
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<UfbApiClient> clientProvider, Provider<UdemyApplication> applicationProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<UserHelper> userHelperProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider,
      Provider<ZendeskHelper> zendeskHelperProvider, Provider<UfbAnalytics> analyticsProvider) {
    this.module = module;
    this.securePreferencesProvider = securePreferencesProvider;
    this.clientProvider = clientProvider;
    this.applicationProvider = applicationProvider;
    this.hostSelectionInterceptorProvider = hostSelectionInterceptorProvider;
    this.userHelperProvider = userHelperProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
    this.zendeskHelperProvider = zendeskHelperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public UfbDataManager get() {
    // The factory keeps no instance of its own, so each get() reaches the module method again.
    return provideInstance(module, securePreferencesProvider, clientProvider, applicationProvider, hostSelectionInterceptorProvider, userHelperProvider, networkConfigurationProvider, zendeskHelperProvider, analyticsProvider);
  }

  public static UfbDataManager provideInstance(UfbNetworkModule module,
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<UfbApiClient> clientProvider, Provider<UdemyApplication> applicationProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<UserHelper> userHelperProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider,
      Provider<ZendeskHelper> zendeskHelperProvider, Provider<UfbAnalytics> analyticsProvider) {
    // Arguments are evaluated left to right: preferences, client, application, interceptor, user
    // helper, network configuration, Zendesk helper, analytics. The client and network
    // configuration providers build objects themselves, so the cost of those steps, and any
    // failure in them, happens here before the module runs.
    return proxyProvideUfbDataManager(module, securePreferencesProvider.get(), clientProvider.get(), applicationProvider.get(), hostSelectionInterceptorProvider.get(), userHelperProvider.get(), networkConfigurationProvider.get(), zendeskHelperProvider.get(), analyticsProvider.get());
  }

  public static UfbNetworkModule_ProvideUfbDataManagerFactory create(UfbNetworkModule module,
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<UfbApiClient> clientProvider, Provider<UdemyApplication> applicationProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<UserHelper> userHelperProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider,
      Provider<ZendeskHelper> zendeskHelperProvider, Provider<UfbAnalytics> analyticsProvider) {
    return new UfbNetworkModule_ProvideUfbDataManagerFactory(module, securePreferencesProvider, clientProvider, applicationProvider, hostSelectionInterceptorProvider, userHelperProvider, networkConfigurationProvider, zendeskHelperProvider, analyticsProvider);
  }

  public static UfbDataManager proxyProvideUfbDataManager(UfbNetworkModule instance,
      SecurePreferences securePreferences, UfbApiClient client, UdemyApplication application,
      HostSelectionInterceptor hostSelectionInterceptor, UserHelper userHelper,
      NetworkConfiguration networkConfiguration, ZendeskHelper zendeskHelper,
      UfbAnalytics analytics) {
    // A null data manager becomes a NullPointerException with this message rather than being
    // returned.
    return Preconditions.checkNotNull(instance.provideUfbDataManager(securePreferences, client, application, hostSelectionInterceptor, userHelper, networkConfiguration, zendeskHelper, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
