/*
 * Sets the three dependencies of LectureDataFetcher. injectMembers calls each provider once, in
 * order (lecture model, job executer, application), and hands each result to a static setter that
 * writes the target's package-private field. The fetcher depends on all three fields in fetch, so
 * injection must complete before the first fetch.
 */
package com.veltaren.android.viewmodel.coursetaking.datafetching;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.job.JobExecuter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LectureDataFetcher_MembersInjector implements MembersInjector<LectureDataFetcher> {
  private final Provider<LectureModel> lectureModelProvider;
  private final Provider<JobExecuter> jobExecuterProvider;
  private final Provider<UdemyApplication> applicationProvider;

  /**
   * The providers are kept as given; instances are requested only during injection.
   */
  public LectureDataFetcher_MembersInjector(Provider<LectureModel> lectureModelProvider,
      Provider<JobExecuter> jobExecuterProvider, Provider<UdemyApplication> applicationProvider) {
    this.lectureModelProvider = lectureModelProvider;
    this.jobExecuterProvider = jobExecuterProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(LectureDataFetcher instance) {
    injectLectureModel(instance, lectureModelProvider.get());
    injectJobExecuter(instance, jobExecuterProvider.get());
    // The application is read only when a stored lecture's asset is unusable, but it is injected
    // on every call regardless.
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectLectureModel(LectureDataFetcher instance, LectureModel lectureModel) {
    instance.lectureModel = lectureModel;
  }

  public static void injectJobExecuter(LectureDataFetcher instance, JobExecuter jobExecuter) {
    instance.jobExecuter = jobExecuter;
  }

  public static void injectApplication(LectureDataFetcher instance, UdemyApplication application) {
    instance.application = application;
  }
}
