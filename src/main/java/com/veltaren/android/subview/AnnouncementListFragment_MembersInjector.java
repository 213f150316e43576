/*
 * Fills the six @Inject fields of an AnnouncementListFragment from javax.inject providers held
 * since construction. Three of them (screen analytics, event bus, application) are not declared on
 * AnnouncementListFragment itself. The other three are the course model, job executer and
 * announcement model that it does declare. Static setters let callers set those three individually
 * without a provider.
 */
package com.veltaren.android.subview;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.analytics.ScreenAnalytics;
import com.veltaren.android.dao.AnnouncementModel;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.job.JobExecuter;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AnnouncementListFragment_MembersInjector implements MembersInjector<AnnouncementListFragment> {
  /**
   * Providers for the fields the fragment does not declare; unlike the last three, they have no
   * static single-field setters here.
   */
  private final Provider<ScreenAnalytics> screenAnalyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UdemyApplication> udemyApplicationProvider;

  private final Provider<CourseModel> courseModelProvider;

  private final Provider<JobExecuter> jobExecuterProvider;

  private final Provider<AnnouncementModel> announcementModelProvider;

  public AnnouncementListFragment_MembersInjector(Provider<ScreenAnalytics> screenAnalyticsProvider,
      Provider<EventBus> eventBusProvider, Provider<UdemyApplication> udemyApplicationProvider,
      Provider<CourseModel> courseModelProvider, Provider<JobExecuter> jobExecuterProvider,
      Provider<AnnouncementModel> announcementModelProvider) {
    this.screenAnalyticsProvider = screenAnalyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.udemyApplicationProvider = udemyApplicationProvider;
    this.courseModelProvider = courseModelProvider;
    this.jobExecuterProvider = jobExecuterProvider;
    this.announcementModelProvider = announcementModelProvider;
  }

  /**
   * Throws a descriptive NullPointerException for a null fragment before any provider is asked.
   * Otherwise each field takes a fresh get() result, so running it twice may replace instances if
   * a binding is unscoped.
   */
  @Override
  public void injectMembers(AnnouncementListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.screenAnalytics = screenAnalyticsProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.udemyApplication = udemyApplicationProvider.get();
    instance.courseModel = courseModelProvider.get();
    instance.jobExecuter = jobExecuterProvider.get();
    instance.announcementModel = announcementModelProvider.get();
  }

  /**
   * Each static setter writes one field directly, with no provider and no null check. A null
   * instance therefore fails with a plain NullPointerException.
   */
  public static void injectCourseModel(AnnouncementListFragment instance, CourseModel courseModel) {
    instance.courseModel = courseModel;
  }

  public static void injectJobExecuter(AnnouncementListFragment instance, JobExecuter jobExecuter) {
    instance.jobExecuter = jobExecuter;
  }

  public static void injectAnnouncementModel(
      AnnouncementListFragment instance, AnnouncementModel announcementModel) {
    instance.announcementModel = announcementModel;
  }
}
