/*
 * Fills the five dependencies of CourseInfoDataFetcher. injectMembers calls each provider once, in
 * a fixed order (course model, user model, job executer, event bus, application), and passes each
 * result to a static setter that writes the matching field. The setters assign package-private
 * fields directly, so those fields must stay visible in this package. The fetcher runs this from
 * its constructor and registers with the bus right after, so the bus field must be set by the time
 * injectMembers returns.
 */
package com.veltaren.android.viewmodel.coursetaking.datafetching;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.UserModel;
import com.veltaren.android.job.JobExecuter;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CourseInfoDataFetcher_MembersInjector implements MembersInjector<CourseInfoDataFetcher> {
  private final Provider<CourseModel> courseModelProvider;
  private final Provider<UserModel> userModelProvider;
  private final Provider<JobExecuter> jobExecuterProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<UdemyApplication> applicationProvider;

  /**
   * Only the providers are stored here; no instance is requested until injectMembers runs.
   */
  public CourseInfoDataFetcher_MembersInjector(Provider<CourseModel> courseModelProvider,
      Provider<UserModel> userModelProvider, Provider<JobExecuter> jobExecuterProvider,
      Provider<EventBus> eventBusProvider, Provider<UdemyApplication> applicationProvider) {
    this.courseModelProvider = courseModelProvider;
    this.userModelProvider = userModelProvider;
    this.jobExecuterProvider = jobExecuterProvider;
    this.eventBusProvider = eventBusProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(CourseInfoDataFetcher instance) {
    // The order of these calls decides the order in which the providers are asked for instances.
    injectCourseModel(instance, courseModelProvider.get());
    injectUserModel(instance, userModelProvider.get());
    injectJobExecuter(instance, jobExecuterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    // The application is what loadCourse asks whether the device is online, so without it the task
    // fails on its first expiry check.
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectCourseModel(CourseInfoDataFetcher instance, CourseModel courseModel) {
    instance.courseModel = courseModel;
  }

  public static void injectUserModel(CourseInfoDataFetcher instance, UserModel userModel) {
    instance.userModel = userModel;
  }

  public static void injectJobExecuter(CourseInfoDataFetcher instance, JobExecuter jobExecuter) {
    instance.jobExecuter = jobExecuter;
  }

  public static void injectEventBus(CourseInfoDataFetcher instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectApplication(CourseInfoDataFetcher instance, UdemyApplication application) {
    instance.application = application;
  }
}
