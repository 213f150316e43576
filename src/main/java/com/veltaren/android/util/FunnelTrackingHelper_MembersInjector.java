/*
 * Supplies a FunnelTrackingHelper with its course model, job executer and analytics object. After
 * refusing a null helper, injectMembers takes one value from each stored provider and writes it
 * into the helper's fields. The three static methods each set one field from a given value.
 */
package com.veltaren.android.util;

import com.veltaren.android.analytics.BaseAnalytics;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.job.JobExecuter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FunnelTrackingHelper_MembersInjector
    implements MembersInjector<FunnelTrackingHelper> {
  private final Provider<CourseModel> courseModelProvider;

  private final Provider<JobExecuter> jobExecuterProvider;

  private final Provider<BaseAnalytics> baseAnalyticsProvider;

  /**
   * Providers are stored as given; a null provider only shows up when injectMembers calls get on
   * it.
   */
  public FunnelTrackingHelper_MembersInjector(
      Provider<CourseModel> courseModelProvider,
      Provider<JobExecuter> jobExecuterProvider,
      Provider<BaseAnalytics> baseAnalyticsProvider) {
    this.courseModelProvider = courseModelProvider;
    this.jobExecuterProvider = jobExecuterProvider;
    this.baseAnalyticsProvider = baseAnalyticsProvider;
  }

  @Override
  public void injectMembers(FunnelTrackingHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in order, so a failing provider leaves the later fields unset.
    instance.courseModel = courseModelProvider.get();
    instance.jobExecuter = jobExecuterProvider.get();
    instance.baseAnalytics = baseAnalyticsProvider.get();
  }

  public static void injectCourseModel(
      FunnelTrackingHelper instance, CourseModel courseModel) {
    instance.courseModel = courseModel;
  }

  public static void injectJobExecuter(
      FunnelTrackingHelper instance, JobExecuter jobExecuter) {
    instance.jobExecuter = jobExecuter;
  }

  public static void injectBaseAnalytics(
      FunnelTrackingHelper instance, BaseAnalytics baseAnalytics) {
    instance.baseAnalytics = baseAnalytics;
  }
}
