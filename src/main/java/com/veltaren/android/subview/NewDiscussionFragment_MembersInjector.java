/*
 * Sets the six @Inject fields of NewDiscussionFragment, each from its own Provider. injectMembers
 * calls get() on every provider each time it runs, so each provider decides whether the fragment
 * receives a shared or a new instance. The static inject methods assign a single field directly,
 * which works because the fragment's injected fields are package-private and this class is in the
 * same package.
 */
package com.veltaren.android.subview;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.CourseModel;
import com.veltaren.android.dao.DiscussionModel;
import com.veltaren.android.dao.LectureModel;
import com.veltaren.android.job.JobExecuter;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class NewDiscussionFragment_MembersInjector implements MembersInjector<NewDiscussionFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<UdemyApplication> applicationProvider;
  private final Provider<LectureModel> lectureModelProvider;
  private final Provider<CourseModel> courseModelProvider;
  private final Provider<DiscussionModel> discussionModelProvider;
  private final Provider<JobExecuter> jobExecuterProvider;

  /**
   * Only stores the providers; no instance is fetched until injectMembers runs.
   */
  public NewDiscussionFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<UdemyApplication> applicationProvider, Provider<LectureModel> lectureModelProvider, Provider<CourseModel> courseModelProvider, Provider<DiscussionModel> discussionModelProvider, Provider<JobExecuter> jobExecuterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.applicationProvider = applicationProvider;
    this.lectureModelProvider = lectureModelProvider;
    this.courseModelProvider = courseModelProvider;
    this.discussionModelProvider = discussionModelProvider;
    this.jobExecuterProvider = jobExecuterProvider;
  }

  public static void injectEventBus(NewDiscussionFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectApplication(NewDiscussionFragment instance, UdemyApplication app) {
    instance.app = app;
  }

  public static void injectLectureModel(NewDiscussionFragment instance, LectureModel lectureModel) {
    instance.lectureModel = lectureModel;
  }

  public static void injectCourseModel(NewDiscussionFragment instance, CourseModel courseModel) {
    instance.courseModel = courseModel;
  }

  public static void injectDiscussionModel(NewDiscussionFragment instance, DiscussionModel discussionModel) {
    instance.discussionModel = discussionModel;
  }

  public static void injectJobExecuter(NewDiscussionFragment instance, JobExecuter jobExecuter) {
    instance.jobExecuter = jobExecuter;
  }

  /**
   * Assigns fields in declaration order, and every field is overwritten on each call, including
   * fields set before.
   */
  @Override
  public void injectMembers(NewDiscussionFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectLectureModel(instance, lectureModelProvider.get());
    injectCourseModel(instance, courseModelProvider.get());
    injectDiscussionModel(instance, discussionModelProvider.get());
    injectJobExecuter(instance, jobExecuterProvider.get());
  }
}
