/*
 * Dagger members injector for DiscussionListFragment that holds one Provider per injected field
 * and copies a value from each into the instance. injectMembers fills all eight fields in one
 * pass, while each static inject method sets a single field from a value the caller supplies,
 * bypassing the Providers. The screenAnalytics field it writes is not declared in
 * DiscussionListFragment itself, so it comes from a superclass.
 */
package com.veltaren.android.subview;

import com.veltaren.android.AppPreferences;
import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.ScreenAnalytics;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.DiscussionModel;
import com.veltaren.android.job.JobExecuter;
import com.veltaren.android.util.SecurePreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DiscussionListFragment_MembersInjector
    implements MembersInjector<DiscussionListFragment> {
  /**
   * Providers are only stored here. get is called on each of them at every injectMembers call, so
   * whether fragments share instances depends on each Provider's scope.
   */
  private final Provider<ScreenAnalytics> screenAnalyticsProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<UdemyApplication> udemyApplicationProvider;
  private final Provider<CourseModel> courseModelProvider;
  private final Provider<DiscussionModel> discussionModelProvider;
  private final Provider<JobExecuter> jobExecuterProvider;
  private final Provider<SecurePreferences> securePreferencesProvider;
  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Each Provider is kept as given without a null check; a null one fails only when injectMembers
   * calls it.
   */
  public DiscussionListFragment_MembersInjector(
      Provider<ScreenAnalytics> screenAnalyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UdemyApplication> udemyApplicationProvider,
      Provider<CourseModel> courseModelProvider,
      Provider<DiscussionModel> discussionModelProvider,
      Provider<JobExecuter> jobExecuterProvider,
      Provider<SecurePreferences> securePreferencesProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.screenAnalyticsProvider = screenAnalyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.udemyApplicationProvider = udemyApplicationProvider;
    this.courseModelProvider = courseModelProvider;
    this.discussionModelProvider = discussionModelProvider;
    this.jobExecuterProvider = jobExecuterProvider;
    this.securePreferencesProvider = securePreferencesProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public void injectMembers(DiscussionListFragment instance) {
    // Fails with a clear message before any Provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one after another, so a Provider that throws leaves the later fields unset.
    instance.screenAnalytics = screenAnalyticsProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.udemyApplication = udemyApplicationProvider.get();
    instance.courseModel = courseModelProvider.get();
    instance.discussionModel = discussionModelProvider.get();
    instance.jobExecuter = jobExecuterProvider.get();
    instance.securePreferences = securePreferencesProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
  }

  /**
   * Sets just this one field from the given value, for example to substitute a model; no Provider
   * is involved.
   */
  public static void injectCourseModel(
      DiscussionListFragment instance, CourseModel courseModel) {
    instance.courseModel = courseModel;
  }

  public static void injectDiscussionModel(
      DiscussionListFragment instance, DiscussionModel discussionModel) {
    instance.discussionModel = discussionModel;
  }

  public static void injectEventBus(DiscussionListFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectJobExecuter(
      DiscussionListFragment instance, JobExecuter jobExecuter) {
    instance.jobExecuter = jobExecuter;
  }

  public static void injectUdemyApplication(
      DiscussionListFragment instance, UdemyApplication udemyApplication) {
    instance.udemyApplication = udemyApplication;
  }

  public static void injectSecurePreferences(
      DiscussionListFragment instance, SecurePreferences securePreferences) {
    instance.securePreferences = securePreferences;
  }

  public static void injectAppPreferences(
      DiscussionListFragment instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
