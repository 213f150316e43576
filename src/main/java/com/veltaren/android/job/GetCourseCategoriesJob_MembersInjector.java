/*
 * Fills the four dependency fields of a GetCourseCategoriesJob. injectMembers resolves each field
 * from its provider in declaration order, and each static setter assigns a single field.
 */
package com.veltaren.android.job;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.client.UdemyAPI20;
import com.veltaren.android.dao.CourseCategoryModel;
import com.veltaren.android.interfaces.DiscoveryConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetCourseCategoriesJob_MembersInjector implements MembersInjector<GetCourseCategoriesJob> {
  private final Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider;

  private final Provider<CourseCategoryModel> courseCategoryModelProvider;

  private final Provider<UdemyApplication> applicationProvider;

  private final Provider<DiscoveryConfiguration> discoveryConfigurationProvider;

  public GetCourseCategoriesJob_MembersInjector(Provider<UdemyAPI20.UdemyAPI20Client> apiClientProvider,
      Provider<CourseCategoryModel> courseCategoryModelProvider,
      Provider<UdemyApplication> applicationProvider,
      Provider<DiscoveryConfiguration> discoveryConfigurationProvider) {
    this.apiClientProvider = apiClientProvider;
    this.courseCategoryModelProvider = courseCategoryModelProvider;
    this.applicationProvider = applicationProvider;
    this.discoveryConfigurationProvider = discoveryConfigurationProvider;
  }

  /**
   * Only the injected fields are written, so the subscription field is left as it is; each
   * provider is asked again on every call.
   */
  @Override
  public void injectMembers(GetCourseCategoriesJob instance) {
    instance.apiClient = apiClientProvider.get();
    instance.courseCategoryModel = courseCategoryModelProvider.get();
    instance.application = applicationProvider.get();
    instance.discoveryConfiguration = discoveryConfigurationProvider.get();
  }

  /**
   * Like the other setters, this writes straight into the job's field, so the field has to be
   * visible within this package, and a null argument is stored without a check.
   */
  public static void injectApiClient(GetCourseCategoriesJob instance,
      UdemyAPI20.UdemyAPI20Client apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectCourseCategoryModel(GetCourseCategoriesJob instance,
      CourseCategoryModel courseCategoryModel) {
    instance.courseCategoryModel = courseCategoryModel;
  }

  public static void injectApplication(GetCourseCategoriesJob instance,
      UdemyApplication application) {
    instance.application = application;
  }

  /**
   * The discovery configuration set here supplies the category stream that the job's onRun
   * subscribes to.
   */
  public static void injectDiscoveryConfiguration(GetCourseCategoriesJob instance,
      DiscoveryConfiguration discoveryConfiguration) {
    instance.discoveryConfiguration = discoveryConfiguration;
  }
}
