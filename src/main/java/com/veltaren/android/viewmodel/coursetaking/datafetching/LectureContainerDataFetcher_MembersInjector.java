/*
 * Sets the four dependencies of LectureContainerDataFetcher. injectMembers asks each provider
 * once, in a fixed order (course model, job executer, event bus, application), and writes each
 * result into the matching package-private field through a static setter. Keeping the setters
 * static and public lets the same assignments be made outside injectMembers. The fetcher registers
 * with the bus right after injection, so the bus must be set when injectMembers returns.
 */
package com.veltaren.android.viewmodel.coursetaking.datafetching;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.job.JobExecuter;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LectureContainerDataFetcher_MembersInjector implements MembersInjector<LectureContainerDataFetcher> {
  private final Provider<CourseModel> courseModelProvider;
  private final Provider<JobExecuter> jobExecuterProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<UdemyApplication> applicationProvider;

  /**
   * Only the providers are held; nothing is resolved before injectMembers.
   */
  public LectureContainerDataFetcher_MembersInjector(Provider<CourseModel> courseModelProvider,
      Provider<JobExecuter> jobExecuterProvider, Provider<EventBus> eventBusProvider,
      Provider<UdemyApplication> applicationProvider) {
    this.courseModelProvider = courseModelProvider;
    this.jobExecuterProvider = jobExecuterProvider;
    this.eventBusProvider = eventBusProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(LectureContainerDataFetcher instance) {
    // Assignments happen one by one, so if a provider throws, the fields set before it stay filled
    // and the later ones stay null.
    injectCourseModel(instance, courseModelProvider.get());
    injectJobExecuter(instance, jobExecuterProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectCourseModel(LectureContainerDataFetcher instance, CourseModel courseModel) {
    instance.courseModel = courseModel;
  }

  public static void injectJobExecuter(LectureContainerDataFetcher instance, JobExecuter jobExecuter) {
    instance.jobExecuter = jobExecuter;
  }

  public static void injectEventBus(LectureContainerDataFetcher instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectApplication(LectureContainerDataFetcher instance, UdemyApplication application) {
    instance.application = application;
  }
}
